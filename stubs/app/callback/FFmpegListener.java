package app.callback;

/**
 * Stands in for the Java callback of the app's native FFmpeg library (the listener its JNI side reports to).
 * Events of one FFmpegCmd.execute call: onBegin, onProgress (milliseconds done, input duration in
 * milliseconds), onMessage (ffmpeg's error text when a command fails), onEnd (exit code, 0 = success; message).
 */
public interface FFmpegListener {

    void onBegin();

    void onProgress(int progress, int duration);

    void onMessage(String message);

    void onEnd(int code, String msg);
}
