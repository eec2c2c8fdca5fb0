/*
 * Base for login pages shown through UMVerifyHelper, holding the activity, its application
 * context, the helper and a listener for user actions. Subclasses configure the helper, and
 * release undoes that configuration.
 */
package login.ui;

import android.app.Activity;
import android.content.Context;

import com.umeng.umverify.UMVerifyHelper;

public abstract class AbstractLoginPage {

    public Activity activity;
    public UMVerifyHelper helper;
    public Context context;
    public LoginActionListener listener;

    public AbstractLoginPage(Activity activity, UMVerifyHelper verifyHelper) {
        this.activity = activity;
        context = activity.getApplicationContext();
        this.helper = verifyHelper;
    }

    public void setListener(LoginActionListener listener) {
        this.listener = listener;
    }

    public void onPrepare() {
    }

    /**
     * Clears both listeners and both kinds of registered config so none of this page's callbacks
     * stay set on the helper.
     */
    public void release() {
        helper.setAuthListener(null);
        helper.setUIClickListener(null);
        helper.removeAuthRegisterViewConfig();
        helper.removeAuthRegisterXmlConfig();
    }
}
