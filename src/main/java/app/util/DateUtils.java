/*
 * Formats millisecond times with SimpleDateFormat in the device locale, for day keys, file time
 * stamps and durations.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String format(long time, String pattern) {
        // A new formatter is made on each call, as SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatDate(long time, String pattern) {
        return format(time, pattern);
    }

    /** Day key for the daily feature counters, e.g. 20261214. */
    public static String getDateKey() {
        return format(now(), "yyyyMMdd");
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /** Time stamp for new file names. */
    public static String currentTimeString() {
        // The result is 17 digits, down to the millisecond.
        return format(now(), "yyyyMMddHHmmssSSS");
    }

    /** A duration in milliseconds as HH:mm:ss, e.g. 3723000 gives 01:02:03. */
    public static String formatDuration(long millis) {
        // Hours do not wrap at a day: 90000000 ms is 90000 s and gives 25:00:00. Leftover
        // milliseconds are dropped.
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
