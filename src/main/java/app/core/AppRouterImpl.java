/*
 * Central app context: opens pages, keeps a key-value cache that pages use to pass objects, and
 * forwards user, login, session and config queries to RuntimeData. Every page-opening method goes
 * through launch, which caches a Form under "intentParam" and puts an optional string under "str".
 * It starts the page from the current activity when there is one, or else from the application
 * context. The target page reads the string with getIntentString and the Form with getCachedValue
 * or parseResult. setRuntimeData must run before any method that touches runtimeData.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.module.RuntimeData;
import com.app.module.User;
import com.app.module.form.Form;

import java.util.HashMap;

import app.api.AppContext;
import app.net.ApiClient;
import app.ui.FunctionRouter;
import app.util.ParamsEncoder;

public class AppRouterImpl implements AppContext {

    /**
     * Created lazily by getInstance and never reset here.
     */
    public static AppRouterImpl instance;
    public RuntimeData runtimeData;
    /**
     * Cache shared between pages; it stays null until the first putData, so reads before then
     * return null.
     */
    public HashMap<String, Object> params = null;

    public static AppContext getInstance() {
        if (instance == null) {
            instance = new AppRouterImpl();
        }
        return instance;
    }

    @Override
    public void clearSession() {
        runtimeData.appExit();
    }

    /**
     * 打开新页面
     */
    public final void launch(Class<? extends Activity> mClass, Form form, String data, int requestCode, int flags) {
        // The Form goes into the shared cache, not into the Intent, so a second launch before the
        // target reads it replaces the first Form.
        Intent intent = new Intent();
        putFormParam(form);
        // With null or empty data the Intent gets no extras, and getIntentString then returns "".
        if (!TextUtils.isEmpty(data)) {
            Bundle bundle = new Bundle();
            bundle.putString("str", data);
            intent.putExtras(bundle);
        }
        // -1 keeps the default flags; any other non-negative value, 0 included, replaces all
        // flags.
        if (flags > -1) {
            intent.setFlags(flags);
        }
        //优先从当前界面打开
        Context context = runtimeData.getCurrentActivity();
        // An activity cannot be started from the application context without NEW_TASK; CLEAR_TASK
        // also finishes any task the target would join.
        if (context == null) {
            context = runtimeData.getContext();
            //使用全局ApplicationContext去启动一个新的任务栈。
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        if (context == null) {
            return;
        }
        //绑定意图
        intent.setClass(context, mClass);
        //可以接收到请求
        if (requestCode > -1) {
            // A result can only be delivered to an activity, so with requestCode ≥ 0 and no
            // current activity the launch is dropped even when the application context exists.
            Activity activity = runtimeData.getCurrentActivity();
            if (activity == null) {
                return;
            }
            activity.startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }

    }


    @Override
    public void putData(String key, Object value) {
        if (params == null) {
            params = new HashMap<String, Object>();
        }
        params.put(key, value);
    }

    @Override
    public String getData(String path) {
        String url = runtimeData.getUrl(path);
        // The token is added only when "sid" appears nowhere in the URL; for example,
        // ".../list?sid=1" is returned unchanged.
        if (!url.contains("sid")) {
            url = ParamsEncoder.encode(url, ApiClient.getInstance().getSession().getToken());
        }
        return url;
    }

    @Override
    public String getIntentString(Intent intent) {
        Bundle bundle = intent.getExtras();
        // The bundle is null only when no extras were put; a bundle that has no "str" key returns
        // null instead.
        if (bundle == null) {
            return "";
        }
        return bundle.getString("str");
    }

    @Override
    public <T> T getCachedValue(String key, boolean clear) {
        if (params == null) {
            return null;
        }
        Object o;
        // With clear set the read is one-shot; parseResult relies on this so that a Form is
        // consumed once.
        if (clear) {
            o = params.remove(key);
        } else {
            o = params.get(key);
        }
        if (o != null) {
            // Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment,
            // not here.
            return (T) o;
        }
        return null;
    }

    @Override
    public void openPage(Class<? extends Activity> mClass, Form form) {
        launch(mClass, form, "", -1, -1);
    }

    /**
     * 打开页面
     */
    @Override
    public void openPageForResult(Class<? extends Activity> mClass, int requestCode) {
        openPageWithDataForResult(mClass, "", requestCode);
    }

    @Override
    public void openPageWithData(Class<? extends Activity> mClass, String data) {
        launch(mClass, null, data, -1, -1);
    }

    @Override
    public void openPageWithDataForResult(Class<? extends Activity> mClass, String data, int requestCode) {
        launch(mClass, null, data, requestCode, -1);
    }

    @Override
    public void openPageWithFormForResult(Class<? extends Activity> mClass, Form form, int requestCode) {
        launch(mClass, form, "", requestCode, -1);
    }

    @Override
    public Application getApplication() {
        return runtimeData.getContext();
    }


    @Override
    public RuntimeData getRuntimeData() {
        return runtimeData;
    }

    @Override
    public FunctionRouter getRequestHelper() {
        return runtimeData.getAppConfig().appFunctionRouter;
    }

    @Override
    public User getUser() {
        return runtimeData.getUser();
    }

    @Override
    public boolean isLogin() {
        return runtimeData.isLogin();
    }

    @Override
    public void setRuntimeData(RuntimeData runtimeData) {
        this.runtimeData = runtimeData;
    }

    @Override
    public Activity getCurrentActivity() {
        return runtimeData.getCurrentActivity();
    }

    @Override
    public <T> T parseResult(Intent data) {
        // The Intent argument is not read; the result is the Form cached under "intentParam",
        // removed as it is read.
        return getCachedValue("intentParam", true);
    }

    @Override
    public void openPageAndClose(Class<? extends Activity> mClass) {
        openPageAndCloseForResult(mClass, -1);
    }

    @Override
    public void openPageAndCloseForResult(Class<? extends Activity> mClass, int requestCode) {
        // Passes no data and no Form; no activity is finished on this path.
        launch(mClass, null, null, requestCode, -1);
    }

    public final void putFormParam(Form intentForm) {
        // A null Form leaves any earlier cached Form in place.
        if (intentForm != null) {
            putData("intentParam", intentForm);
        }
    }
}
