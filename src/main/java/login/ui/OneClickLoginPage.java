/*
 * Sets up the helper's one-tap login screen. configureLayout drops any earlier registered layout,
 * then registers a custom one along with a full UI config for privacy links, checkbox, number,
 * status bar and animations. When the helper creates the custom view, the delegate stores it,
 * applies the stored QQ flag and hides the Weixin entry unless enabled. It then wires the back,
 * switch, QQ and Weixin controls. The Weixin flag only matters if set before the view is created,
 * while the QQ flag is also applied to an existing view.
 */
package login.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.tormeza.recorder.R;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class OneClickLoginPage extends AbstractLoginPage {

    /**
     * Root of the custom layout; null until onViewCreated runs, which setQqVisible checks before
     * touching it.
     */
    public View view;

    public String privacyOneName;
    public String privacyTwoName;

    /**
     * Stored so a QQ visibility chosen before the view exists can be applied in onViewCreated.
     */
    public boolean qqVisible = false;
    /**
     * Read only in onViewCreated, so changing it after the view is created does not change the
     * screen.
     */
    public boolean weixinShown;

    public OneClickLoginPage(Activity activity, UMVerifyHelper verifyHelper
            , String privacyOneName, String privacyTwoName) {
        super(activity, verifyHelper);
        this.privacyOneName = privacyOneName;
        this.privacyTwoName = privacyTwoName;
    }

    public void configureLayout(int layoutRes) {
        // Removing both kinds of registered config first means repeated calls start from a helper
        // with no earlier layout.
        helper.removeAuthRegisterXmlConfig();
        helper.removeAuthRegisterViewConfig();
        int screenOrientation;
        // Android 8.0 (API 26) gets SCREEN_ORIENTATION_BEHIND; every other version is set to
        // sensor portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }

        helper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(layoutRes, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        OneClickLoginPage.this.view = view;
                        // Now that view is assigned, the flag stored earlier takes effect on the
                        // real control.
                        setQqVisible(qqVisible);

                        findViewById(R.id.view_title_left)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Back closes the helper's login page and then finishes
                                        // the host activity.
                                        helper.quitLoginPage();
                                        activity.finish();
                                    }
                                });

                        findViewById(R.id.tv_switch)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (listener != null) {
                                            listener.onSwitchClick();
                                        }
                                    }
                                });

                        // INVISIBLE instead of GONE keeps the Weixin slot's space in the layout,
                        // and an invisible view receives no clicks despite the listener set below.
                        if (!weixinShown) {
                            findViewById(R.id.tv_weixin).setVisibility(View.INVISIBLE);
                        }

                        // QQ and Weixin share one listener that tells them apart by view ID.
                        findViewById(R.id.tv_qq).setOnClickListener(clickListener);
                        findViewById(R.id.tv_weixin).setOnClickListener(clickListener);
                    }
                }).build());

        // The privacy checkbox is shown and starts unchecked, images and backgrounds are named by
        // resource-name strings, and the orientation chosen above is applied last.
        helper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", privacyOneName)
                .setAppPrivacyTwo("《隐私政策》", privacyTwoName)
                .setAppPrivacyColor(0xff999999, Color.parseColor("#3684FC"))
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(true)
                .setLightColor(true)
                .setPrivacyTextSize(12)
                .setPrivacyMargin(46)
                .setCheckboxHidden(false)
                .setUncheckedImgPath("icon_agreement_onkey_unselect")
                .setCheckedImgPath("icon_agreement_onkey_select")
                .setLogBtnToastHidden(true)
                .setCheckBoxWidth(35)
                .setCheckBoxHeight(35)
                .setPrivacyState(false)
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setWebNavTextSize(20)
                .setNumberSize(20)
                .setNumberColor(Color.BLACK)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogBtnBackgroundPath("shape_main_color_bg")
                .setScreenOrientation(screenOrientation)
                .create());
    }

    /**
     * Dispatches by view ID; a click is dropped when no listener is set, and other IDs are
     * ignored.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_qq) {
                if (listener != null) {
                    listener.onQqClick();
                }
            } else if (v.getId() == R.id.tv_weixin) {
                if (listener != null) {
                    listener.onWeixinClick();
                }
            }
        }
    };

    /**
     * Takes effect only if called before the view is created, since the flag is read in
     * onViewCreated.
     */
    public void setWeixinShown(boolean shown) {
        this.weixinShown = shown;
    }

    /**
     * Before the view exists only the flag is stored; it is applied when the view is created.
     * Hiding uses INVISIBLE, not GONE, so the layout doesn't shift.
     */
    public void setQqVisible(boolean qqVisible) {
        this.qqVisible = qqVisible;
        if (view == null) {
            return;
        }
        if (qqVisible) {
            view.findViewById(R.id.tv_qq).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tv_qq).setVisibility(View.INVISIBLE);
        }
    }
}
