/*
 * Opens the system share chooser for a single file. On API 23 and later the file goes out through
 * a FileProvider with the authority packageName + ".fileprovider" and a read grant; on older
 * versions the raw path is parsed as a URI. shareFileToOthers does the same, but it hides three
 * fixed activities from the chooser and turns any exception into a toast.
 */
package app.media;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.app.base.BaseActivity;
import com.tormeza.recorder.R;

import app.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareHelper {
    public static void shareFile(Activity activity, String sharePath, String type) {
        if (TextUtils.isEmpty(sharePath) && activity instanceof BaseActivity) {
            ((BaseActivity) activity).showToast(R.string.err_share);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType(type);// 此处可发送多种文件
        if (Build.VERSION.SDK_INT >= 23) {
            // getUriForFile throws if the file lies outside the provider's configured paths;
            // nothing here catches that, so the exception reaches the caller.
            Uri u = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(sharePath));
            intent.putExtra(Intent.EXTRA_STREAM, u);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(sharePath));
        }
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    public static void shareFileToOthers(Activity activity, String sharePath, String type) {
        try {
            if (TextUtils.isEmpty(sharePath) && activity instanceof BaseActivity) {
                ((BaseActivity) activity).showToast(R.string.err_share);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType(type);// 此处可发送多种文件
            if (Build.VERSION.SDK_INT >= 23) {
                Uri u = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(sharePath));
                intent.putExtra(Intent.EXTRA_STREAM, u);
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(sharePath));
            }
            Intent chooserIntent = Intent.createChooser(intent, "Share");

            // EXTRA_EXCLUDE_COMPONENTS removes these three activities from the chooser list,
            // including the launcher activity of this app's own package.
            List<ComponentName> list = new ArrayList<>();
            ComponentName component1 = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToStatusUI");
            list.add(component1);
            ComponentName component2 = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            list.add(component2);
            ComponentName component3 = new ComponentName("com.tormeza.recorder", "com.tormeza.recorder.activity.LauncherActivity");
            list.add(component3);
            chooserIntent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, list.toArray(new ComponentName[]{}));
            activity.startActivity(chooserIntent);
        } catch (Exception e) {
            Logger.debug(""+e.toString());
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showToast(R.string.err_share_failed);
            }
        }
    }
}
