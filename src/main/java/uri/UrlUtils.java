/*
 * Two static checks on a play address string. The picker library decides what is http(s), and the
 * app's UriUtils decides what is a content URI.
 */
package uri;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;

import app.common.UriUtils;

/**
 * Tells where an audio's play address points: the network, or this device.
 */
public class UrlUtils {

    /** An http(s) address. */
    public static boolean isRemote(String url) {
        return PictureMimeType.isHasHttp(url);
    }

    /** A content URI of the media store, or a file that exists on this device. */
    public static boolean isLocalFile(String url) {
        // A null skips the File check. A directory path is not a file, so it gives false.
        return UriUtils.isContentUri(url) || (url != null && new File(url).isFile());
    }
}
