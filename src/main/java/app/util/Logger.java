/*
 * Writes to the Android log under one tag. Debug and info output is written only when isDebug is
 * set; warnings and errors are always written.
 */
package app.util;

import android.util.Log;

/** The app's one logger; RuntimeData.init sets isDebug and tag from AppConfig. */
public class Logger {
    public static boolean isDebug = true;
    public static String tag = "recorder";

    public static void d(String msg) {
        // String.valueOf lets a null message be logged as "null".
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void log(String msg) {
        d(msg);
    }

    public static void info(String key, String msg) {
        if (isDebug) Log.i(tag, key + ": " + msg);
    }

    public static void logInfo(String msg) {
        if (isDebug) Log.i(tag, String.valueOf(msg));
    }

    public static void warning(String msg) {
        // Not gated by isDebug, so warnings show in every build.
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String key, String msg) {
        Log.e(tag, key + ": " + msg);
    }

    public static void logError(String key, String msg) {
        error(key, msg);
    }
}
