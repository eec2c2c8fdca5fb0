package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String format(long time, String pattern) {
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
        return format(now(), "yyyyMMddHHmmssSSS");
    }
}
