// Stand-in for Umeng U-Verify's custom auth-page layout config (see com.umeng.umverify.UMVerifyHelper).
package com.umeng.umverify.view;

public class UMAuthRegisterXmlConfig {
    public int layoutId;
    public UMAbstractPnsViewDelegate delegate;

    public static class Builder {
        private final UMAuthRegisterXmlConfig config = new UMAuthRegisterXmlConfig();

        public Builder setLayout(int layoutId, UMAbstractPnsViewDelegate delegate) {
            config.layoutId = layoutId;
            config.delegate = delegate;
            return this;
        }

        public UMAuthRegisterXmlConfig build() {
            return config;
        }
    }
}
