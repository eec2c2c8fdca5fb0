package app.ui;

/**
 * The app's own actions that the core layer hands off (AppConfig.appFunctionRouter): database start, app:// and web
 * routes, and the login, limit and error dialogs. BaseRouterHandler/SchemeUrlHandler and their concrete subclass
 * implement it.
 */
public interface FunctionRouter {
    /** Called once by RuntimeData.init: opens what the app needs before any screen (the "recorder" database). */
    void init();

    /** Opens an app:// route or a web page. */
    void route(String url);

    void showLoginDialog(String tip);

    void showLimitDialog(String tip, String url);

    void showErrorDialog(String reason, String url);

    boolean handleUrl(String url);

    void openRecorderDatabase();

    boolean isBlankUrl(String url);
}
