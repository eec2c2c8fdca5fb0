/*
 * Makes file names: a time-stamped default, the bare name of a path, and a hash-based name.
 */
package app.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class FileNameUtil {
    /** A default name: the prefix followed by the current time. */
    public static String generateName(String prefix) {
        // The stamp is ten digits from month to second, so two names made in the same second are
        // equal.
        return prefix + DateUtils.format(DateUtils.now(), "MMddHHmmss");
    }

    /** The file name without folder and extension. */
    public static String getNameFromPath(String path) {
        String name = FileUtil.getFileName(path);
        return FileUtil.getNameWithoutExtension(name);
    }

    /** A stable file-system-safe name for any text. */
    public static String hashName(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
            // Signum 1 keeps the digest positive, and %032x keeps leading zeros, so the result is
            // always 32 hex digits.
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            // The fallback is a decimal hash that may start with '-'.
            return String.valueOf(String.valueOf(text).hashCode());
        }
    }
}
