/*
 * Friend and Zone shares both send the same text intent, whereas the QQ SDK's shareToQQ and
 * shareToQzone differ and report results to an IUiListener.
 */
package qq;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.app.module.WebForm;

import share.ShareView;

/**
 * Stand-in for the Tencent QQ open SDK share client (not served on Maven Central): checks that the
 * QQ app is installed and hands the link to it with a plain send intent.
 */
public class QqApi {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public Activity activity;
    public ShareView view;

    public QqApi(Activity activity, ShareView view) {
        this.activity = activity;
        this.view = view;
    }

    public boolean isInstalled(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToFriend(WebForm form) {
        send(form);
    }

    public void shareToZone(WebForm form) {
        send(form);
    }

    private void send(WebForm form) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(QQ_PACKAGE);
        intent.putExtra(Intent.EXTRA_SUBJECT, form.getShareTitle());
        intent.putExtra(Intent.EXTRA_TEXT, form.getShareTitle() + " " + form.getUrl());
        activity.startActivity(intent);
    }
}
