package app.common;

/**
 * Tells content-provider URIs apart from file paths and URLs.
 */
public class UriUtils {

    public static boolean isContentUri(String path) {
        return path != null && path.startsWith("content://");
    }
}
