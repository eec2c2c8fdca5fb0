/*
 * Thin wrappers over android.util.Log that write every message under the single tag "greenDAO" at
 * debug, info, warn or error level.
 */
package dao;

import android.util.Log;

public class DaoLog {
    /**
     * Each method returns what the underlying Log call returns, the number of bytes written.
     */
    public static int warnWithThrowable(String message, Throwable throwable) {
        return Log.w("greenDAO", message, throwable);
    }

    public static int error(String message, Throwable throwable) {
        return Log.e("greenDAO", message, throwable);
    }

    public static int warn(String message) {
        return Log.w("greenDAO", message);
    }

    public static int debug(String message) {
        return Log.d("greenDAO", message);
    }

    public static int info(String message) {
        return Log.i("greenDAO", message);
    }

    public static int infoWithThrowable(String message, Throwable throwable) {
        return Log.i("greenDAO", message, throwable);
    }
}
