/*
 * The contract between the app and its router. AppFunctionRouter implements it, running handleUrl
 * ahead of its own url mapping.
 */
package app.ui;

/**
 * App-wide actions that pages and presenters reach through AppConfig.appFunctionRouter
 * (AppContext.getRequestHelper()): routes, the login, limit and error dialogs, and the database.
 */
public interface FunctionRouter {

    /**
     * Called once by RuntimeData.init.
     */
    void init();

    /**
     * 打开url：app://路由、钱包链接或网页
     */
    void route(String url);

    /**
     * 提示登录，确定后打开登录页
     */
    void showLoginDialog(String tip);

    /**
     * 非会员次数用完的提示，确定后打开url（为空时打开会员页）
     */
    void showLimitDialog(String tip, String url);

    /**
     * 服务器错误原因的提示，确定后打开url（为空时打开会员页）
     */
    void showErrorDialog(String reason, String url);

    /**
     * Handles wallet links and app://pay routes; false when the url is not one of them.
     */
    boolean handleUrl(String url);

    /**
     * AppFunctionRouter opens it from init, after the runtime data is set.
     */
    void openRecorderDatabase();

    /**
     * route and showTipDialog use this to drop empty links or replace them with the VIP route.
     */
    boolean isBlankUrl(String url);
}
