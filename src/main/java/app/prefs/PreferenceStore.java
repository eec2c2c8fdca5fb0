/*
 * A singleton over one private SharedPreferences file. It offers typed getters with fixed or
 * caller-given defaults, and writers that save through apply. Several names are aliases for the
 * same read or write.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's one preference store (SharedPreferences "recorder"). */
public class PreferenceStore {
    private static PreferenceStore instance;
    /**
     * Only the application context is held, so the singleton never keeps a page alive.
     */
    private final Context app;
    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        app = context.getApplicationContext();
        prefs = app.getSharedPreferences("recorder", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        // A page context maps to its application, so all pages share one instance; a different
        // Application object rebuilds it.
        if (instance == null || instance.app != context.getApplicationContext()) instance = new PreferenceStore(context);
        return instance;
    }

    public static PreferenceStore of(Context context) {
        return getInstance(context);
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return prefs.getBoolean(key, false);
    }

    public boolean getBool(String key) {
        return getBoolean(key);
    }

    public boolean getBoolWithDefault(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key) {
        // A missing key reads as an empty string, not null.
        return prefs.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // a put already sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void putBool(String key, boolean value) {
        putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
