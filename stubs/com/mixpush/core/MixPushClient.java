// Stand-in for MixPush (com.mixpush.core, not served on Maven Central), the vendor push aggregator RuntimeData
// registers with. There is no push service here: register logs that push is unavailable and obtains no token.
package com.mixpush.core;

import android.content.Context;

public class MixPushClient {
    private static MixPushClient instance;
    private MixPushLogger logger;

    public static synchronized MixPushClient getInstance() {
        if (instance == null) {
            instance = new MixPushClient();
        }
        return instance;
    }

    public void setLogger(MixPushLogger logger) {
        this.logger = logger;
    }

    public void register(Context context) {
        if (logger != null) {
            logger.log("MixPush", "push unavailable (stand-in): no push token");
        }
    }
}
