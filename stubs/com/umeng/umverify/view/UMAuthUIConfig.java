// Stand-in for Umeng U-Verify's auth-page look (see com.umeng.umverify.UMVerifyHelper): the settings the login
// page makes, kept by name (the page itself is never shown here).
package com.umeng.umverify.view;

import java.util.HashMap;
import java.util.Map;

public class UMAuthUIConfig {
    public final Map<String, Object> values = new HashMap<>();

    public static class Builder {
        private final UMAuthUIConfig config = new UMAuthUIConfig();

        /**
         * Each setter only records its arguments under the setter's name, joining pairs with "|".
         * The SDK's builder uses the same settings to lay out the auth page it shows.
         */
        private Builder put(String key, Object value) {
            config.values.put(key, value);
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) { return put("appPrivacyOne", name + "|" + url); }
        public Builder setAppPrivacyTwo(String name, String url) { return put("appPrivacyTwo", name + "|" + url); }
        public Builder setAppPrivacyColor(int base, int color) { return put("appPrivacyColor", new int[]{base, color}); }
        public Builder setNavHidden(boolean v) { return put("navHidden", v); }
        public Builder setLogoHidden(boolean v) { return put("logoHidden", v); }
        public Builder setSloganHidden(boolean v) { return put("sloganHidden", v); }
        public Builder setSwitchAccHidden(boolean v) { return put("switchAccHidden", v); }
        public Builder setLightColor(boolean v) { return put("lightColor", v); }
        public Builder setPrivacyTextSize(int v) { return put("privacyTextSize", v); }
        public Builder setPrivacyMargin(int v) { return put("privacyMargin", v); }
        public Builder setCheckboxHidden(boolean v) { return put("checkboxHidden", v); }
        public Builder setUncheckedImgPath(String v) { return put("uncheckedImgPath", v); }
        public Builder setCheckedImgPath(String v) { return put("checkedImgPath", v); }
        public Builder setLogBtnToastHidden(boolean v) { return put("logBtnToastHidden", v); }
        public Builder setCheckBoxWidth(int v) { return put("checkBoxWidth", v); }
        public Builder setCheckBoxHeight(int v) { return put("checkBoxHeight", v); }
        public Builder setPrivacyState(boolean v) { return put("privacyState", v); }
        public Builder setStatusBarColor(int v) { return put("statusBarColor", v); }
        public Builder setStatusBarUIFlag(int v) { return put("statusBarUIFlag", v); }
        public Builder setWebNavTextSize(int v) { return put("webNavTextSize", v); }
        public Builder setNumberSize(int v) { return put("numberSize", v); }
        public Builder setNumberColor(int v) { return put("numberColor", v); }
        public Builder setAuthPageActIn(String in, String out) { return put("authPageActIn", in + "|" + out); }
        public Builder setAuthPageActOut(String in, String out) { return put("authPageActOut", in + "|" + out); }
        public Builder setVendorPrivacyPrefix(String v) { return put("vendorPrivacyPrefix", v); }
        public Builder setVendorPrivacySuffix(String v) { return put("vendorPrivacySuffix", v); }
        public Builder setLogBtnBackgroundPath(String v) { return put("logBtnBackgroundPath", v); }
        public Builder setScreenOrientation(int v) { return put("screenOrientation", v); }

        public UMAuthUIConfig create() {
            return config;
        }
    }
}
