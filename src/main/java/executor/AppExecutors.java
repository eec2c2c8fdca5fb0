/*
 * Holds one lazily built instance whose main-thread executor posts each Runnable to a Handler on
 * the main Looper.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Shared executors; mainThread() runs work on the UI thread.
 */
public class AppExecutors {
    private static AppExecutors instance;
    private final Executor mainThread = new MainThreadExecutor();

    /**
     * synchronized, so two threads that call this at the same moment still build only one
     * instance.
     */
    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }

    public Executor mainThread() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post only queues the task, so even a call made on the main thread runs it later
            // rather than inline.
            handler.post(command);
        }
    }
}
