package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import base.BaseFragment;

import constant.PermissionType;

import java.util.ArrayList;
import java.util.List;

import util.ActivityUtils;
import util.VersionUtils;

public class PermissionHelper {

    public static PermissionHelper sInstance;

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

    public static boolean checkPermissionType(int permissionType, Context context) {
        if (VersionUtils.isTiramisuOrHigher()){
            if (permissionType == PermissionType.imageType()) {
                return isImagesGranted(context);
            } else if (permissionType == PermissionType.videoType()) {
                return isVideoGranted(context);
            } else if (permissionType == PermissionType.audioType()) {
                return isAudioGranted(context);
            } else {
                return isImagesGranted(context) && isVideoGranted(context);
            }
        } else {
            return isGrantedLegacy(context);
        }
    }

    public static boolean isGrantedLegacy(Context context) {
        return hasPermissions(context, new String[]{});
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public static boolean isAudioGranted(Context context) {
        return hasPermissions(context, new String[]{});
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public static boolean isImagesGranted(Context context) {
        return hasPermissions(context, new String[]{});
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public static boolean isVideoGranted(Context context) {
        return hasPermissions(context, new String[]{});
    }

    public static boolean hasAllPermissions(Context context, String[] permissions) {
        return hasPermissions(context, permissions);
    }

    public static boolean isGrantedDefault(Context context) {
        return hasPermissions(context, new String[]{});
    }

    public void handleResult(int[] grantResults, PermissionCallback impl) {
        if (PermissionUtils.allGranted(grantResults)) {
            impl.onGranted();
        } else {
            impl.onDenied();

        }
    }

    public void requestPermissions(Fragment fragment, String[] permissions, PermissionCallback impl) {
        List<String[]> permissionList = new ArrayList<>();
        permissionList.add(permissions);
        requestPermissions(fragment, permissionList, 10086, impl);
    }

    public void requestPermissions(Fragment fragment, List<String[]> permissionsList, PermissionCallback impl) {
        requestPermissions(fragment, permissionsList, 10086, impl);
    }

    private void requestPermissions(Fragment fragment, List<String[]> permissionsList, int requestCode, PermissionCallback impl) {
        if (ActivityUtils.isInvalid(fragment.getActivity())) {
            return;
        }
        if (fragment instanceof BaseFragment) {
            // Runtime permissions exist only from Android 6.0
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (impl != null) {
                    impl.onGranted();
                }
                return;
            }
            FragmentActivity activity = fragment.getActivity();
            List<String> needPermissions = new ArrayList<>();
            for (String[] strings : permissionsList) {
                for (String permission : strings) {
                    if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(activity, permission)) {
                        needPermissions.add(permission);
                    }
                }
            }
            if (needPermissions.size() > 0) {
                ((BaseFragment) fragment).setPermissionCallback(impl);
                String[] p = new String[needPermissions.size()];
                needPermissions.toArray(p);
                fragment.requestPermissions(p, requestCode);
                ActivityCompat.requestPermissions(activity, p, requestCode);
            } else if (impl != null) {
                impl.onGranted();
            }
        }
    }
}
