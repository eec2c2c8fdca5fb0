/*
 * Hands out the application's singleton services through static getters. Callers depend only on
 * the app.api interfaces, while each getter returns the getInstance() of a core implementation.
 */
package app.api;

import app.core.AppRouterImpl;
import app.core.AudioApi;
import app.core.UserServiceImpl;

public class ServiceLocator {
    public static AppContext getAppContext() {
        return AppRouterImpl.getInstance();
    }

    public static AudioComposeApi getAudioApi() {
        return app.core.AudioComposeApiImpl.getInstance();
    }

    /** The text-to-speech API under the name its presenters call (same as getAudioApi). */
    public static AudioComposeApi getAudioComposeApi() {
        return getAudioApi();
    }

    public static AudioTaskApi getAudioTaskApi() {
        // Audio tasks come from app.core.AudioApi, not from the text-to-speech implementation that
        // getAudioApi returns.
        return AudioApi.getInstance();
    }

    public static SystemApi getSystemApi() {
        return app.core.SystemApiImpl.getInstance();
    }

    public static UserApi getUserApi() {
        return UserServiceImpl.getInstance();
    }
}
