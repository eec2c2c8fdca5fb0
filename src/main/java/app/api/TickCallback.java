/*
 * Callback for an upload: overriding progress is optional, while failure and completion must be
 * handled.
 */
package app.api;

public abstract class TickCallback {
    public void onProgress(long current, long total, int remain) {

    }

    public abstract void onFailure(String message);

    public abstract void onUploaded(String fileName);
}
