/*
 * Splits paths into name and extension, builds the app's folders, and copies or renames files. The
 * folder methods use the context from init, so init must run before any of them.
 */
package app.util;

import android.content.Context;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

/** File names and the app's folders; the Application hands it the context. */
public class FileUtil {
    private static Context context;

    public static void init(Context ctx) {
        // The application context is kept so that no page is held by the static field.
        context = ctx.getApplicationContext();
    }

    private static String dir(String name) {
        // This is null when external storage is unavailable, and then the folders go into internal
        // storage.
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), name);
        // The result is not checked; the path is returned whether or not the folder exists.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getAudioDir() {
        return dir("audio");
    }

    public static String getRecordDir() {
        return dir("record");
    }

    public static String getCacheDir() {
        return dir("cache");
    }

    public static String getFileName(String path) {
        if (path == null) return "";
        // Only '/' separates folders. A path without one is taken as a bare name.
        int i = path.lastIndexOf('/');
        return i >= 0 ? path.substring(i + 1) : path;
    }

    public static String getExtension(String path) {
        String name = getFileName(path);
        // "b.tar.gz" gives "gz", and ".nomedia" gives "nomedia".
        int i = name.lastIndexOf('.');
        return i >= 0 ? name.substring(i + 1) : "";
    }

    public static String getNameWithoutExtension(String path) {
        String name = getFileName(path);
        int i = name.lastIndexOf('.');
        // The check needs i > 0, so a name that only starts with a dot, like ".nomedia", is kept
        // whole. "b.tar.gz" gives "b.tar".
        return i > 0 ? name.substring(0, i) : name;
    }

    public static String getMimeType(String path) {
        return getExtension(path).toLowerCase();
    }

    public static String encodeFileName(String path) {
        try {
            // Only the name is encoded, and spaces become '+'.
            return URLEncoder.encode(getFileName(path), "UTF-8");
        } catch (Exception e) {
            return getFileName(path);
        }
    }

    /** Renames the file in its folder, keeping the extension; returns the new path or null. */
    public static String renameFile(String path, String newName) {
        File file = new File(path);
        String ext = getExtension(path);
        // Renaming "/x/a.mp3" to "b" gives "/x/b.mp3".
        File target = new File(file.getParent(), ext.isEmpty() ? newName : newName + "." + ext);
        return file.renameTo(target) ? target.getAbsolutePath() : null;
    }

    public static boolean copyFile(String from, String to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            // Copies in 8 KB chunks. The target is overwritten, and the try block closes both
            // streams.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return true;
        } catch (Exception e) {
            Logger.warning("copy failed: " + e);
            return false;
        }
    }
}
