/*
 * Receives ApiClient.download's events on the main thread: onStart, then percent steps, then
 * onSuccess or onFailure.
 */
package app.net;

import java.io.File;

/**
 * Progress of one file download (ApiClient.download), delivered on the main thread. The one type behind the
 * names HttpClient.DownloadCallback and NetCallbacks.DownloadCallback.
 */
public interface DownloadCallback {
    /** Before the first byte; does nothing unless overridden (CallbackUtils.start stands for this default). */
    default void onStart() {
    }

    void onSuccess(File file);

    /**
     * percent runs from 0 to 100, and this is never called when the server sends no length.
     */
    void onProgress(int percent);

    /** The download failed (transport error, HTTP status above 299, or the file could not be written). */
    default void onFailure() {
    }
}
