/*
 * Holds a static no-op that matches DownloadCallback's default onStart, so overrides can call it
 * explicitly.
 */
package app.net;

/** Stands for the default bodies of the callback interfaces, for overrides that call "the default". */
public final class CallbackUtils {
    private CallbackUtils() {
    }

    /** The default DownloadCallback.onStart: nothing to do (it must not call back into cb.onStart()). */
    public static void start(DownloadCallback cb) {
    }
}
