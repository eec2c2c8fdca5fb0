/*
 * A lifecycle base for presenters. The context is set on attach and cleared on detach through
 * onDestroy and release, so subclasses that override init or onDestroy must call super to keep
 * this working. getContext falls back to the application context when the presenter is detached.
 * All the response checks share handleProtocolResult, which tests only for null.
 */
package app.ui;

import android.content.Context;

import com.app.module.BaseProtocol;
import com.tormeza.recorder.R;

import app.api.AppContext;
import app.api.ServiceLocator;

/**
 * Base of every presenter. The host page calls attach (runs init) when it is created, onResume and
 * onPause with its own, and detach (runs onDestroy, then release) when it is destroyed.
 */
public abstract class BasePresenter {

    /**
     * The page's context between attach and release.
     */
    public Context context;

    public abstract IView getView();

    public void attach(Context context) {
        // attach goes through init, so a subclass's init override runs on attach and must call
        // super to store the context.
        init(context);
    }

    public void detach() {
        onDestroy();
    }

    public void init(Context context) {
        this.context = context;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        release();
    }

    public void release() {
        context = null;
    }

    /**
     * The page's context, or the application's when the presenter is not attached to a page.
     */
    public Context getContext() {
        if (context == null) {
            // When detached, this falls back to the application reached through ServiceLocator's
            // AppContext.
            return getAppContext().getApplication();
        }
        return context;
    }

    public AppContext getAppContext() {
        return ServiceLocator.getAppContext();
    }

    /**
     * A null response (network or parse failure) is not usable: with showTip the page shows a
     * network error, and false is returned. Any answer from the server is usable: the caller reads
     * isSuccess and the error reason itself, so nothing is shown here for it.
     */
    public boolean handleProtocolResult(BaseProtocol protocol, boolean showTip) {
        if (protocol == null) {
            // getView may be null, and then the toast is skipped but false is still returned.
            if (showTip && getView() != null) {
                getView().showToastRes(R.string.net_error_and_try_again);
            }
            return false;
        }
        return true;
    }

    public boolean checkResponse(BaseProtocol protocol) {
        // checkResponse, checkCallbackData and isResponseValid are aliases that always show the
        // network toast on null.
        return handleProtocolResult(protocol, true);
    }

    public boolean checkCallbackData(BaseProtocol protocol) {
        return checkResponse(protocol);
    }

    public boolean isResponseValid(BaseProtocol protocol) {
        return checkResponse(protocol);
    }
}
