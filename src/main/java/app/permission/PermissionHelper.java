/*
 * Checks and requests Android runtime permissions for media access. The static checks reduce to
 * hasPermissions, which tests each permission against the application context. checkPermissionType
 * picks the media-specific read permissions when the Tiramisu check passes and the storage read
 * permission otherwise. Requests go through a lazily created singleton that collects still-missing
 * permissions for a PictureCommonFragment, hands the callback to that fragment and asks the
 * fragment to request them. handleResult maps a grant-results array to onGranted or onDenied.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.basic.PictureCommonFragment;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.permissions.PermissionResultCallback;
import com.luck.picture.lib.permissions.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.luck.picture.lib.utils.SdkVersionUtils;

public class PermissionHelper {

    public static PermissionHelper sInstance;

    /**
     * Double-checked lazy creation under the class lock; later calls return the same instance.
     */
    public static PermissionHelper getInstance() {
        if (sInstance == null) {
            synchronized (PermissionHelper.class) {
                if (sInstance == null) {
                    sInstance = new PermissionHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns false at the first permission that is not granted; a null or empty array yields
     * true. Example: {READ_MEDIA_IMAGES, READ_MEDIA_VIDEO} with only images granted returns false
     * on the second entry.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context.getApplicationContext(), permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Any type other than image, video or audio requires both the image and video permissions.
     * Below Tiramisu the type is ignored and only READ_EXTERNAL_STORAGE is checked.
     */
    public static boolean checkPermissionType(int permissionType, Context context) {
        if (SdkVersionUtils.isTIRAMISU()){
            if (permissionType == SelectMimeType.ofImage()) {
                return isImagesGranted(context);
            } else if (permissionType == SelectMimeType.ofVideo()) {
                return isVideoGranted(context);
            } else if (permissionType == SelectMimeType.ofAudio()) {
                return isAudioGranted(context);
            } else {
                return isImagesGranted(context) && isVideoGranted(context);
            }
        } else {
            return isGrantedLegacy(context);
        }
    }

    public static boolean isGrantedLegacy(Context context) {
        return hasPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * Needs API 33, where the granular READ_MEDIA permissions exist; checkPermissionType calls it
     * only after the Tiramisu check.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public static boolean isAudioGranted(Context context) {
        return hasPermissions(context, new String[]{Manifest.permission.READ_MEDIA_AUDIO});
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public static boolean isImagesGranted(Context context) {
        return hasPermissions(context, new String[]{Manifest.permission.READ_MEDIA_IMAGES});
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public static boolean isVideoGranted(Context context) {
        return hasPermissions(context, new String[]{Manifest.permission.READ_MEDIA_VIDEO});
    }

    /**
     * Same result as hasPermissions, including true for a null array.
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        return hasPermissions(context, permissions);
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE and is independent of checkPermissionType.
     */
    public static boolean isGrantedDefault(Context context) {
        return hasPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * impl is dereferenced without a null check here, unlike in the private requestPermissions.
     */
    public void handleResult(int[] grantResults, PermissionResultCallback impl) {
        if (PermissionUtil.isAllGranted(grantResults)) {
            impl.onGranted();
        } else {
            impl.onDenied();

        }
    }

    /**
     * Wraps the single array as a one-element list so both public overloads share the private path
     * and the same request code.
     */
    public void requestPermissions(Fragment fragment, String[] permissions, PermissionResultCallback impl) {
        List<String[]> permissionList = new ArrayList<>();
        permissionList.add(permissions);
        requestPermissions(fragment, permissionList, 10086, impl);
    }

    public void requestPermissions(Fragment fragment, List<String[]> permissionsList, PermissionResultCallback impl) {
        requestPermissions(fragment, permissionsList, 10086, impl);
    }

    /**
     * Does nothing when the fragment's activity is destroyed or the fragment is not a
     * PictureCommonFragment, so no callback fires in those cases.
     */
    private void requestPermissions(Fragment fragment, List<String[]> permissionsList, int requestCode, PermissionResultCallback impl) {
        if (ActivityCompatHelper.isDestroy(fragment.getActivity())) {
            return;
        }
        if (fragment instanceof PictureCommonFragment) {
            // Runtime permissions exist only from Android 6.0
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // A null impl simply skips the early grant; the method still returns without
                // requesting anything.
                if (impl != null) {
                    impl.onGranted();
                }
                return;
            }
            FragmentActivity activity = fragment.getActivity();
            List<String> needPermissions = new ArrayList<>();
            // Flattens every group and keeps only permissions not yet granted; a permission listed
            // in two groups is added twice.
            for (String[] strings : permissionsList) {
                for (String permission : strings) {
                    if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(activity, permission)) {
                        needPermissions.add(permission);
                    }
                }
            }
            // The callback is handed to the fragment before the request is issued. When nothing is
            // missing, onGranted runs directly and no request is made.
            if (needPermissions.size() > 0) {
                ((PictureCommonFragment) fragment).setPermissionsResultAction(impl);
                String[] p = new String[needPermissions.size()];
                needPermissions.toArray(p);
                // Fragment.requestPermissions reports the outcome to the fragment's
                // onRequestPermissionsResult with this requestCode.
                fragment.requestPermissions(p, requestCode);
            } else if (impl != null) {
                impl.onGranted();
            }
        }
    }
}
