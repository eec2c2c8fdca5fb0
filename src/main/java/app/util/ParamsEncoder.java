/*
 * Builds query strings. The map form joins escaped key and value pairs, and the url form appends
 * the session token.
 */
package app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/** Query-string encoding of request parameters. */
public final class ParamsEncoder {
    private ParamsEncoder() {
    }

    /** "a=1&b=x%20y" for the map's entries in order; a null value is sent empty. */
    public static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys and values are both escaped, so an '&' or '=' inside them cannot break the
            // pairs.
            sb.append(escape(e.getKey())).append('=').append(escape(e.getValue()));
        }
        return sb.toString();
    }

    /** The url with the session token added as its "sid" parameter; an empty token leaves the url as it is. */
    public static String encode(String url, String token) {
        if (token == null || token.isEmpty()) {
            return url;
        }
        // "/p?a=1" with token "t k" gives "/p?a=1&sid=t%20k", and "/p" gives "/p?sid=t%20k".
        return url + (url.contains("?") ? "&" : "?") + "sid=" + escape(token);
    }

    public static String escape(String s) {
        try {
            // URLEncoder writes a space as '+' and a literal '+' as "%2B", so the replace turns
            // only spaces into %20. For example, "x y+z" gives "x%20y%2Bz".
            return URLEncoder.encode(s == null ? "" : s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this cannot be reached in practice.
            throw new IllegalStateException(e);
        }
    }
}
