package app.api;

public abstract class TickCallback {
    public void onProgress(long current, long total, int remain) {

    }

    public abstract void onStart(String event);

    public abstract void onFinish(String event);
}
