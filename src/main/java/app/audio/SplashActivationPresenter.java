/*
 * Decides what the splash screen does next. It activates the device once and records success in
 * preferences, then either opens home or reports the user as unauthorized. Opening home waits
 * until at least minDelay milliseconds have passed since the presenter was created. It also stores
 * and reads the privacy-policy acceptance flag.
 */
package app.audio;

import android.content.Context;
import android.os.Handler;

import app.api.ServiceLocator;
import app.api.UserApi;
import app.util.Logger;
import app.net.DataCallback;
import app.prefs.PreferenceStore;
import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.ActionView;
import com.app.module.BaseProtocol;
import com.app.module.BaseRuntimeData;

public class SplashActivationPresenter extends VipFeatureBase {
    /**
     * Set at construction, so the minimum delay counts from creation of the presenter, not from
     * the call to checkActivation.
     */
    public long startTime = System.currentTimeMillis();
    public  final long minDelay = 100;

    public ActionView view;
    public UserApi userApi;

    public SplashActivationPresenter(ActionView view) {
        this.view = view;
        userApi = ServiceLocator.getUserApi();
    }

    /**
     * The stored flag skips the network call on later launches, and only a successful response
     * sets it.
     */
    public synchronized void checkActivation() {
        PreferenceStore store = PreferenceStore.of(BaseRuntimeData.getInstance().getContext());
        boolean isActive = store.getBoolean("activity");
        Logger.debug("开始激活 是否已经激活:" + isActive);
        if (isActive) {
            enterHome();
        } else {
            userApi.activateDevice(new DataCallback<BaseProtocol>() {
                @Override
                public void onDeliver(BaseProtocol protocol) {
                    // A null response goes to onActivationFailed, while a failed one shows its
                    // error reason instead.
                    if (protocol == null){
                        reportActivationFailed();
                    }else if (protocol.isSuccess()) {
                        PreferenceStore.of(BaseRuntimeData.getInstance().getContext()).putBoolean("activity", true);
                        enterHome();
                    } else {
                        view.showError(protocol.getErrorReason());
                    }
                }
            });
        }
    }

    public final void enterHome() {
        // Passing any one of the three checks is enough to continue to home.
        if (hasAuth() || isVip() || isGoogleChannel()) {
            delayEnterHome();
        } else {
            view.onUnauthorized();
        }
    }

    // Keeps the splash visible for at least minDelay milliseconds
    public final void delayEnterHome() {
        // Example: 40 ms after start, openHome is posted 60 ms later; after 100 ms it runs at once.
        // new Handler() binds to the calling thread's Looper, so this must run on a Looper thread.
        long diff = System.currentTimeMillis() - startTime;
        if (diff > minDelay) {
            view.openHome();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.openHome();
                }
            }, minDelay - diff);
        }
    }

    public final void reportActivationFailed() {
        view.onActivationFailed();
    }

    /**
     * Stored under its own key, apart from the activation flag.
     */
    public void setPolicyAccepted(Context context) {
        PreferenceStore.of(context).putBoolean("PrivacyPolicy", true);
    }

    public boolean isPolicyAccepted(Context context) {
        return PreferenceStore.of(context).getBoolean("PrivacyPolicy");
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
