// Stand-in for Umeng analytics (com.umeng.umsdk:asms/analytics, not served on Maven Central): the calls RuntimeData
// makes. Nothing is collected or sent; the signed-in account is only remembered.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static PageMode pageMode = PageMode.AUTO;
    private static String profile;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onProfileSignIn(String id) {
        profile = id;
    }

    public static void onProfileSignOff() {
        profile = null;
    }
}
