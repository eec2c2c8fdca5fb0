/*
 * Routes page navigation for FunctionRouter implementations through the AppRouterImpl singleton,
 * captured in the router field when the object is built.
 */
package app.ui;

import android.app.Activity;

import app.api.AppContext;
import app.core.AppRouterImpl;
import com.app.module.form.Form;

public abstract class BaseRouterHandler implements FunctionRouter {
    public AppContext router = AppRouterImpl.getInstance();

    /**
     * Fetches the singleton again on each call instead of reading the router field.
     */
    public AppContext getRouter() {
        return AppRouterImpl.getInstance();
    }

    public void openActivity(Class<? extends Activity> clazz) {
        router.openPageAndClose(clazz);
    }

    public void openActivityWithForm(Class<? extends Activity> clazz, Form form) {
        router.openPage(clazz, form);
    }

    public void openActivityWithTitle(Class<? extends Activity> clazz, String title) {
        router.openPageWithData(clazz, title);
    }

}
