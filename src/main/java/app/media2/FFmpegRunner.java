/*
 * Runs FFmpeg commands through FFmpegCmd, one command or a batch, and turns its listener events
 * into messages on the given Handler. onBegin sends 9012, onProgress sends 1002 carrying progress
 * and duration, and onMessage sends 2222 with the text for single runs only. onEnd sends 2012 if
 * the cancelled flag is set, otherwise 1112. cancelTask sets that flag and forwards it to
 * FFmpegCmd, so it decides which end message follows.
 */
package app.media2;

import android.os.Handler;
import android.util.Log;

import app.callback.FFmpegListener;

import com.tormeza.recorder.ffmpeg.FFmpegCmd;

import java.util.List;

public class FFmpegRunner {
    public static final String TAG = "a";
    /**
     * Never reset by execute or executeBatch; after cancelTask(true), later runs still end with
     * 2012 until cancelTask(false) is called.
     */
    public boolean cancelled;
    public final Handler handler;

    public FFmpegRunner(Handler handler) {
        this.cancelled = false;
        this.handler = handler;
    }

    public void execute(String[] command) {
        if (command != null) {
            // Drops pending progress messages and then every queued message and callback, so
            // events left from an earlier run are not handled after this one starts.
            this.handler.removeMessages(1002);
            this.handler.removeCallbacksAndMessages(null);
            FFmpegCmd.execute(command, new FFmpegListener() {
                @Override
                public void onEnd(int cmd, String msg) {
                    Log.i(TAG, "handle onEnd...");
                    if (cancelled) {
                        handler.obtainMessage(2012).sendToTarget();
                    } else {
                        handler.obtainMessage(1112).sendToTarget();
                    }
                }

                @Override
                public void onBegin() {
                    Log.i(TAG, "handle onBegin...");
                    handler.obtainMessage(9012).sendToTarget();
                }

                @Override
                public void onProgress(int progress, int duration) {
                    // Progress goes in arg1 and duration in arg2 of the message.
                    handler.obtainMessage(1002, progress, duration).sendToTarget();
                }

                @Override
                public void onMessage(String message) {
                    handler.obtainMessage(2222, message).sendToTarget();
                }
            });
        }
    }

    /**
     * Records the flag locally before forwarding it, so the end message reflects this call.
     */
    public void cancelTask(boolean cancelled) {
        this.cancelled = cancelled;
        FFmpegCmd.cancelTask(cancelled);
    }

    /**
     * Unlike execute, this does not clear the handler's queue, and text messages from FFmpegCmd
     * are dropped.
     */
    public void executeBatch(List<String[]> commands) {
        if (commands != null) {
            FFmpegCmd.execute(commands, new FFmpegListener() {
                @Override
                public void onEnd(int cmd, String msg) {
                    Log.i(TAG, "handle onEnd...");
                    if (cancelled) {
                        handler.obtainMessage(2012).sendToTarget();
                    } else {
                        handler.obtainMessage(1112).sendToTarget();
                    }
                }

                @Override
                public void onBegin() {
                    Log.i(TAG, "handle onBegin...");
                    handler.obtainMessage(9012).sendToTarget();
                }

                @Override
                public void onProgress(int progress, int duration) {
                    handler.obtainMessage(1002, progress, duration).sendToTarget();
                }

                @Override
                public void onMessage(String message) {
                }
            });
        }
    }
}
