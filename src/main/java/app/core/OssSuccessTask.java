/*
 * Runnable that reports a finished upload by passing the AliOss upload file name to the
 * TickCallback.
 */
package app.core;

public class OssSuccessTask  implements Runnable{

    private final OssUploadCallback uploadCallback;

    public OssSuccessTask(OssUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void run() {
        uploadCallback.tickCallback.onUploaded(uploadCallback.oss.getUploadFilename());
    }
}
