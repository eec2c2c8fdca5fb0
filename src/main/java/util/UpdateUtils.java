/*
 * Shows a toast and downloads the package into the cache directory through ApiClient. On success
 * it opens the file with ACTION_VIEW through a FileProvider URI.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tormeza.recorder.R;

import java.io.File;

import app.net.ApiClient;
import app.net.DownloadCallback;
import app.util.FileUtil;

/** Downloads a new version's package and hands it to the system installer. */
public class UpdateUtils {
    public static void downloadUpdate(final Activity activity, String url, String versionName, boolean force) {
        Toast.makeText(activity, R.string.update_downloading, Toast.LENGTH_SHORT).show();
        // The file name keeps the version, so versionName 2.1 is saved as recorder_2.1.apk under
        // the cache directory.
        String savePath = FileUtil.getCacheDir() + File.separator + "recorder_" + versionName + ".apk";
        ApiClient.getInstance().download(url, savePath, null, new DownloadCallback() {
            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onSuccess(File file) {
                // The authority is the package name plus .fileprovider and has to match a declared
                // provider. The file must lie under a path that provider shares.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // The read grant lets the installer open this content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
    }
}
