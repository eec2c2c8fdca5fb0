/*
 * Decides the first screen after launch. If the policy was accepted earlier, activation is checked
 * at once. Otherwise AgreementDialog is shown: confirming stores the acceptance, starts the
 * runtime services and then checks activation, while cancelling closes the page.
 * SplashActivationPresenter answers through openHome, onUnauthorized or onActivationFailed.
 */
package com.tormeza.recorder.activity;

import android.content.Intent;
import android.os.Bundle;

import com.app.module.BaseRuntimeData;
import com.app.base.BaseActivity;
import com.tormeza.recorder.R;

import app.audio.SplashActivationPresenter;
import app.dialog.AgreementDialog;
import app.ui.BasePresenter;
import app.view.ActionView;

/** Splash: the agreement on first run, device activation, then the main screen. */
public class LauncherActivity extends BaseActivity implements ActionView {
    public SplashActivationPresenter presenter;

    @Override
    public BasePresenter getPresenter() {
        presenter = new SplashActivationPresenter(this);
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_launcher);
        super.onCreateContent(savedInstanceState);
        if (presenter.isPolicyAccepted(this)) {
            // Returning here keeps the agreement dialog from showing to a user who has already
            // accepted.
            presenter.checkActivation();
            return;
        }
        AgreementDialog dialog = new AgreementDialog(this);
        dialog.setListener(new AgreementDialog.AgreementListener() {
            @Override
            public void onConfirm() {
                presenter.setPolicyAccepted(LauncherActivity.this);
                // On this page initServices runs only right after consent; a returning user goes
                // straight to the activation check.
                BaseRuntimeData.getInstance().initServices(getApplication());
                presenter.checkActivation();
            }

            @Override
            public void cancel() {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void openHome() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing the splash keeps it out of the back stack, so back from the main screen does
        // not return here.
        finish();
    }

    /** The auth flag comes with the init config, which the main screen fetches. */
    @Override
    public void onUnauthorized() {
        openHome();
    }

    @Override
    public void onActivationFailed() {
        // A failed activation shows a toast and closes the page; this page offers no retry.
        showToast(R.string.net_error_and_try_again);
        finish();
    }
}
