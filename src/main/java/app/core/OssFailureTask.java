/*
 * Runnable that reports a failed OSS upload to the owning callback's TickCallback, adding the
 * service error code when there is one.
 */
package app.core;

import com.alibaba.sdk.android.oss.ServiceException;

public class OssFailureTask implements Runnable {

    private final OssUploadCallback uploadCallback;
    private final ServiceException serviceException;

    public OssFailureTask(OssUploadCallback uploadCallback, ServiceException serviceException) {
        this.uploadCallback = uploadCallback;
        this.serviceException = serviceException;
    }

    @Override
    public void run() {
        // 本地异常时没有服务端错误码
        String errorCode = serviceException != null ? serviceException.getErrorCode() : "";
        // The code follows the message directly, with no separator.
        uploadCallback.tickCallback.onFailure("上传到第三方OSS异常" + errorCode);
    }
}
