package app.api;

import app.core.AppRouterImpl;
import app.core.AudioApi;
import app.core.UserServiceImpl;

public class ServiceLocator {
    public static AppContext getAppContext() {
        return AppRouterImpl.getInstance();
    }

    public static AudioComposeApi getAudioApi() {
        return app.core.AudioComposeApi.getInstance();
    }

    public static AudioTaskApi getAudioTaskApi() {
        return AudioApi.getInstance();
    }

    public static SystemApi getSystemApi() {
        return app.core.SystemApi.getInstance();
    }

    public static UserApi getUserApi() {
        return UserServiceImpl.getInstance();
    }
}
