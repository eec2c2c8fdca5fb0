package app.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for XXPermissions' invisible PermissionFragment: added to the asking activity (committed later, as the
 * library does, so a fragment may ask from its own onCreate), it asks the system
 * (Activity.requestPermissions, or the app's settings page) and receives the answer itself, so the activities
 * need no onRequestPermissionsResult of their own. It removes itself once it has answered.
 */
public final class PermissionFragment extends Fragment {
    private static final int REQUEST_PERMISSIONS = 1025;
    private static final int REQUEST_SETTINGS = 1026;

    private ArrayList<String> permissions;
    private PermissionInterceptor interceptor;
    private PermissionCallback callback;
    private PermissionRequestListener pageListener;

    static void request(Activity activity, ArrayList<String> permissions, PermissionInterceptor interceptor,
                        PermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        add(activity, fragment);
    }

    static void openSettings(Activity activity, ArrayList<String> permissions, PermissionRequestListener listener) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.pageListener = listener;
        add(activity, fragment);
    }

    private static void add(Activity activity, PermissionFragment fragment) {
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "PermissionFragment").commitAllowingStateLoss();
        } else {
            // No fragment host: nothing can be asked, so everything not yet granted counts as denied.
            fragment.answer(activity, new String[0], new int[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) {
            // Recreated by the system after the request's owner is gone: nobody to answer.
            remove();
        } else if (pageListener != null) {
            startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().getPackageName(), null)), REQUEST_SETTINGS);
        } else {
            // Every permission, special ones included, goes through one runtime request here.
            // XXPermissions instead sends special permissions, such as drawing over other apps or
            // all-files access, to their own settings pages.
            requestPermissions(permissions.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {
            Activity activity = getActivity();
            remove();
            answer(activity, names, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SETTINGS) {
            Activity activity = getActivity();
            remove();
            if (granted(activity, permissions).size() == permissions.size()) {
                pageListener.onGranted();
            } else {
                pageListener.onDenied();
            }
        }
    }

    private void answer(Activity activity, String[] names, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        for (int i = 0; i < names.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED && permissions.contains(names[i])) {
                granted.add(names[i]);
            }
        }
        if (granted.size() == permissions.size()) {
            interceptor.grantedPermissionRequest(activity, permissions, granted, true, callback);
        } else {
            List<String> denied = new ArrayList<>(permissions);
            denied.removeAll(granted);
            boolean doNotAskAgain = false;
            for (String permission : denied) {
                if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    doNotAskAgain = true;
                }
            }
            interceptor.deniedPermissionRequest(activity, permissions, denied, doNotAskAgain, callback);
            if (!granted.isEmpty()) {
                interceptor.grantedPermissionRequest(activity, permissions, granted, false, callback);
            }
        }
        interceptor.finishPermissionRequest(activity, permissions, false, callback);
    }

    static List<String> granted(Activity activity, List<String> permissions) {
        List<String> granted = new ArrayList<>();
        for (String permission : permissions) {
            if (activity != null && ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            }
        }
        return granted;
    }

    private void remove() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
