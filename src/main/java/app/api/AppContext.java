/*
 * Declares the application-wide context the UI layer works through. It exposes the current
 * activity and the application, and holds runtime data. It opens pages with or without a form, a
 * string payload or a request code. It also keeps a key-value store for passing values, reads
 * results back from intents, and reports the login state and the user.
 */
package app.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.app.module.RuntimeData;
import com.app.module.User;
import com.app.module.form.Form;

import app.ui.FunctionRouter;

public interface AppContext {

    Activity getCurrentActivity();

    void setRuntimeData(RuntimeData runtimeData);
    RuntimeData getRuntimeData();


    void openPage(Class<? extends Activity> class2, Form form);

    void openPageForResult(Class<? extends Activity> class2, int code);

    void openPageAndClose(Class<? extends Activity> class2);

    void openPageAndCloseForResult(Class<? extends Activity> class2, int code);

    void openPageWithData(Class<? extends Activity> class2, String data);

    void openPageWithDataForResult(Class<? extends Activity> class2, String data, int code);

    void openPageWithFormForResult(Class<? extends Activity> class2, Form form, int code);

    FunctionRouter getRequestHelper();

    String getData(String key);
    void putData(String key, Object value);
    <T> T getCachedValue(String key, boolean remove);

    String getIntentString(Intent intent);
    <T> T parseResult(Intent intent);

    boolean isLogin();
    void clearSession();
    User getUser();

    Application getApplication();
}
