/*
 * Small static helpers around an Activity or Context: page checks, the keyboard, the clipboard,
 * launching other apps, text for names, the app version, the time zone and the client key. None of
 * them keeps state.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Random;
import java.util.TimeZone;

public class ActivityUtil {
    public static boolean isActivityInvalid(Activity activity) {
        // True for a page that is gone or going, so callers can skip dialogs and UI work on it.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a view there is no window token to close the keyboard from, so nothing happens.
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Puts the text on the clipboard. */
    public static void copyText(Activity activity, String text) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** Opens an installed app by its package name. */
    public static void openApp(Context context, String packageName) {
        launchAppByPackage(context, packageName);
    }

    public static void launchAppByPackage(Context context, String packageName) {
        // This is null when the package is not installed or has no launcher entry, and then
        // nothing opens.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // Needed when context is not an Activity, since starting a page from another context
            // requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static String toSafeName(String text) {
        // Every character other than a letter, a digit, '_', '.' or '-' becomes '_'. For example,
        // "my song?.mp3" gives "my_song_.mp3", and a null text gives "null".
        return String.valueOf(text).replaceAll("[^A-Za-z0-9_.-]", "_");
    }

    public static String randomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        // Picks from 36 letters and digits. A length of zero or below gives "".
        for (int i = 0; i < length; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // The 0 here and the "" below stand for a package info that could not be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // The lookup may throw when the package is not found, so every failure maps to null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getTimeZone() {
        // Returns a time zone id such as "Europe/Paris", not an offset.
        return TimeZone.getDefault().getID();
    }

    /** The client key sent with every request: the Android id. */
    public static String getCkey(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An unavailable id is sent as "".
        return id == null ? "" : id;
    }
}
