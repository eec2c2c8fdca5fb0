/*
 * A singleton that holds a replaceable Executor; by default each task is posted to the main
 * looper, so work handed over from a worker thread runs on the UI thread.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** The executor that hands background results (OSS progress, success, failure) to the main thread. */
public class ExecutorHolder {
    private static ExecutorHolder instance;
    private Executor executor = r -> new Handler(Looper.getMainLooper()).post(r);

    public static synchronized ExecutorHolder getInstance() {
        if (instance == null) {
            instance = new ExecutorHolder();
        }
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }

    /**
     * A replacement executor changes the delivery thread for every later use of getExecutor.
     */
    public void setExecutor(Executor executor) {
        this.executor = executor;
    }
}
