/*
 * Sets up the app when the process starts. It fills an AppConfig, hands it to BaseRuntimeData and
 * gives the router that runtime data. Only once the privacy policy has been accepted does it start
 * the runtime's services.
 */
package com.tormeza.recorder.app;

import android.app.Application;

import com.app.module.AppConfig;
import com.app.module.BaseRuntimeData;

import app.core.AppRouterImpl;
import app.prefs.PreferenceStore;
import app.ui.AppFunctionRouter;
import app.util.FileUtil;

/** Starts the app: config, runtime data, router and database. */
public class RecorderApplication extends Application {
    /** The setting that points the app at its server; tests and the start command set it. */
    public static final String SERVER_URL = "recorder.server.url";

    @Override
    public void onCreate() {
        super.onCreate();
        FileUtil.init(this);
        AppConfig config = new AppConfig();
        // Without the system property the app talks to the built-in default server, and the fixed
        // host follows the same server.
        config.url = System.getProperty(SERVER_URL, "http://127.0.0.1:8089");
        config.fixedHostUrl = config.url;
        config.code = "recorder";
        config.channel = "market_wandoujia_01";
        config.debug = true;
        config.push = true;
        config.appFunctionRouter = new AppFunctionRouter(this);
        BaseRuntimeData.getInstance().init(this, config);
        AppRouterImpl.getInstance().setRuntimeData(BaseRuntimeData.getInstance());
        if (PreferenceStore.of(this).getBoolean("PrivacyPolicy")) {
            BaseRuntimeData.getInstance().initServices(this);
        }
    }
}
