// Stand-in for Umeng's common SDK (com.umeng.umsdk:common, not served on Maven Central): the calls RuntimeData makes.
// No analytics leave the device here; the OAID query answers "none" (no device identifier service).
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;
    private static boolean logEnabled;
    private static boolean initialized;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        log("preInit " + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = true;
        log("init " + channel);
    }

    public static boolean isInit() {
        return initialized;
    }

    /** Answers on the calling thread with null: there is no OAID provider. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) {
            listener.onGetOaid(null);
        }
    }

    private static void log(String msg) {
        if (logEnabled) {
            System.out.println("UMConfigure(stand-in): " + msg);
        }
    }
}
