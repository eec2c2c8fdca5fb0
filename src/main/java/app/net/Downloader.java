/*
 * Adapts ApiClient.download to a simpler Listener with no start hook and no query params.
 */
package app.net;

import java.io.File;

/** Downloads a file to a local path through ApiClient; the listener is called on the main thread. */
public class Downloader {

    /**
     * This mirrors DownloadCallback without onStart; onFailure defaults to doing nothing.
     */
    public interface Listener {
        void onSuccess(File file);

        void onProgress(int progress);

        default void onFailure() {
        }
    }

    public void download(String url, String savePath, final Listener listener) {
        // onStart is not forwarded, and every callback dereferences listener, so it must be
        // non-null.
        ApiClient.getInstance().download(url, savePath, null, new DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                listener.onSuccess(file);
            }

            @Override
            public void onProgress(int percent) {
                listener.onProgress(percent);
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }
        });
    }
}
