/*
 * Shows a full-screen consent dialog that cannot be cancelled, and turns the first and last 《…》
 * pairs in its body text into tappable links to the user agreement and privacy pages. The
 * constructor inflates the layout, sizes the window, styles the text and wires both buttons to
 * buttonListener. The field initializers, covering the listener and both spans, run before that
 * constructor body, so they are ready when it wires them. A tapped link goes through openWebUrl,
 * which needs the activity captured in the constructor. Either button dismisses the dialog and
 * then reports the choice to the AgreementListener given to setListener, if one is set.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.module.WebForm;
import com.tormeza.recorder.activity.WebviewActivity;
import com.lihang.ShadowLayout;
import com.tormeza.recorder.R;

import app.core.AppRouterImpl;
import app.ui.ThemedDialog;
import app.util.Logger;

public class AgreementDialog extends ThemedDialog {
    public TextView titleView, contentView;
    public ShadowLayout shadowLayout;
    public Activity activity;

    /**
     * Dismisses before notifying, so the listener runs while the dialog is already closing. With
     * no listener set, either button only closes the dialog, and views other than these two are
     * ignored.
     */
    public View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_dialog_agreement_ok) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            } else if (v.getId() == R.id.tv_cancel) {
                dismiss();
                if (listener != null) {
                    listener.cancel();
                }
            }
        }
    };

    public AgreementListener listener;
    /**
     * Only the constructor attaches this span, to the first 《…》 pair; setContentText does not
     * attach it again.
     */
    public ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            openWebUrl("/api/web/userAgreement");
        }

        // Overrides the default link drawing without calling super, so neither the link colour nor
        // the underline is applied. The visible colour comes from the separate ForegroundColorSpan
        // laid over the same range.
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };
    public ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            openWebUrl("/privacypolicy.html");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    public AgreementDialog(@NonNull Activity activity) {
        this(activity, R.style.FullScreenDialogTheme);
    }

    /**
     * Reads the view from the layout set in the constructor, so it works at any point after
     * construction.
     */
    public void setCancelText(int resId) {
        ((TextView)findViewById(R.id.tv_cancel)).setText(resId);
    }

    public void setAgreeText(int resId) {
        ((TextView)findViewById(R.id.btn_dialog_agreement_ok)).setText(resId);
    }

    /**
     * Does nothing without an activity. The page form is passed through the router cache (AppRouterImpl) under
     * "intentParam" rather than as an intent extra, so the receiving screen must read it from
     * there.
     */
    public void openWebUrl(String url) {
        Logger.d("openWebUrl activity:" + activity);
        if (activity == null) {
            return;
        }
        // The given path sits between a fixed base address and a fixed query parameter, so it must
        // start with a slash and carry no query string of its own; "/privacypolicy.html" becomes
        // base + "/privacypolicy.html" + the fixed query.
        String urlWithParam = "https://api.voicenotes.example/recorder" + url + "?fr=market_wandoujia_01";
        Intent intent = new Intent(activity, WebviewActivity.class);
        WebForm webForm = new WebForm(urlWithParam);
        // Stored before startActivity, so the page form is already in the cache when the web
        // screen starts; the intent itself carries no extras.
        AppRouterImpl.getInstance()
                .putData("intentParam", webForm);
        activity.startActivity(intent);
    }

    /**
     * Replaces the whole body and links only the last 《…》 pair, to the privacy page; for "《A》 and
     * 《B》" only 《B》 becomes a link. The text must contain that pair, because lastIndexOf returns
     * -1 otherwise and setSpan rejects a negative range.
     */
    public void setContentText(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(privacySpan, spannableString.toString().lastIndexOf("《"), spannableString.toString().lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_login_red)), spannableString.toString().lastIndexOf("《"), spannableString.toString().lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (null != contentView) {
            contentView.setMovementMethod(LinkMovementMethod.getInstance());//响应span的post
            contentView.setText(spannableString);//保持超链接并且高亮
        }
    }

    public void setTitleHtml(String title) {
        if (titleView != null) {
            titleView.setText(Html.fromHtml(title));
        }
    }

    public AgreementDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        setContentView(R.layout.dialog_agreement);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Neither the back key nor an outside tap closes the dialog, so the user can only leave it
        // through the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        titleView = findViewById(R.id.tv_dialog_agreement_title);
        titleView.setText("欢迎使用" + activity.getString(R.string.app_name));
        shadowLayout = findViewById(R.id.shadow_layout);
        contentView = findViewById(R.id.tv_dialog_agreement_content);
        // The first 《…》 pair links to the user agreement and the last to the privacy page; if the
        // string held only one pair, both spans would cover the same characters.
        SpannableString spannableString = new SpannableString(getContext().getString(R.string.agreement_first_enter_xxx));
        spannableString.setSpan(userAgreementSpan, spannableString.toString().indexOf("《"), spannableString.toString().indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_login_red)), spannableString.toString().indexOf("《"), spannableString.toString().indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, spannableString.toString().lastIndexOf("《"), spannableString.toString().lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_login_red)), spannableString.toString().lastIndexOf("《"), spannableString.toString().lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (null != contentView) {
            contentView.setMovementMethod(LinkMovementMethod.getInstance());//响应span的post
            contentView.setText(spannableString);//保持超链接并且高亮
        }
        findViewById(R.id.tv_cancel).setOnClickListener(buttonListener);
        findViewById(R.id.btn_dialog_agreement_ok).setOnClickListener(buttonListener);
    }

    public ShadowLayout getShadowLayout() {
        return shadowLayout;
    }

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    public interface AgreementListener {
        void onConfirm();

        void cancel();
    }
}
