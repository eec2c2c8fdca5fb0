/*
 * Gives a device number and the network type. getDeviceNo prefers the Android id and falls back to
 * a random number that is created once and kept in PreferenceStore, so it stays the same for the
 * install.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import app.prefs.PreferenceStore;

import java.util.UUID;

public class DeviceUtils {
    /** The device number: the Android id, else a random one kept in "randomDeviceString". */
    public static String getDeviceNo(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty id falls through to the stored random number.
        if (id != null && !id.isEmpty()) return id;
        return getChannelDeviceNo(context);
    }

    /** A random device number kept for this install. */
    public static String getChannelDeviceNo(Context context) {
        PreferenceStore store = PreferenceStore.getInstance(context);
        String no = store.getString("randomDeviceString");
        // Only the first call finds nothing stored; later calls return the same saved value.
        if (no.isEmpty()) {
            no = createDeviceNo();
            store.putString("randomDeviceString", no);
        }
        return no;
    }

    public static String createDeviceNo() {
        // Gives 32 hex characters, the UUID without its dashes.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return "none";
        // Any connected network other than Wi-Fi, Ethernet for example, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
