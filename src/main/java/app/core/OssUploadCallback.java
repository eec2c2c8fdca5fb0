/*
 * Receives the OSS SDK's completion of a put request, logs its details, then hands the outcome to
 * the TickCallback. It does this through OssSuccessTask or OssFailureTask, run on the
 * ExecutorHolder executor rather than on the SDK's callback thread. Either exception, or both, may
 * be present on failure.
 */
package app.core;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.module.protocol.bean.AliOss;

import app.api.TickCallback;
import app.thread.ExecutorHolder;
import app.util.Logger;

public class OssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    private final SystemApiImpl systemApi;

    /**
     * 事件
     */
    public final TickCallback tickCallback;
    /**
     * Supplies the file name reported on success.
     */
    public final AliOss oss;

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        if (clientException != null) {
            // 本地异常如网络异常等
            clientException.printStackTrace();
        }
        if (serviceException != null) {
            // 服务异常
            Logger.logError("ErrorCode", serviceException.getErrorCode());
            Logger.logError("RequestId", serviceException.getRequestId());
            Logger.logError("HostId", serviceException.getHostId());
            Logger.logError("RawMessage", serviceException.getRawMessage());
        }
        // Only serviceException is passed on, so for a local failure the message carries no error
        // code.
        ExecutorHolder.getInstance().getExecutor().execute(new OssFailureTask(this,serviceException));
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        Logger.logInfo("文件上传到阿里云成功");
        Logger.logInfo("ETag" + result.getETag() + " RequestId" + result.getRequestId());
        // Success reports the upload file name from AliOss, the object key used in doUpload, not a
        // value from the result.
        ExecutorHolder.getInstance().getExecutor().execute(new OssSuccessTask(this));
    }

    public OssUploadCallback(SystemApiImpl systemApi, TickCallback tickCallback, AliOss oss) {
        this.systemApi = systemApi;
        this.tickCallback = tickCallback;
        this.oss = oss;
    }
}
