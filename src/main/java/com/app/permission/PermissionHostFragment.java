/*
 * Attaches at most one headless fragment per activity, found again by its tag. The fragment
 * forwards permission results to whichever PermissionManager attached it last.
 */
package com.app.permission;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Invisible fragment that hosts PermissionManager's EasyPermissions request on the current activity, so the
 * system's answer comes back here and goes on to the manager without the activity forwarding it.
 */
public class PermissionHostFragment extends Fragment {
    private static final String TAG = "PermissionHostFragment";
    private PermissionManager manager;

    public static PermissionHostFragment attach(Activity activity, PermissionManager manager) {
        // The cast needs a FragmentActivity; any other Activity throws ClassCastException here.
        androidx.fragment.app.FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionHostFragment host = (PermissionHostFragment) fm.findFragmentByTag(TAG);
        if (host == null) {
            host = new PermissionHostFragment();
            // commitNowAllowingStateLoss adds the fragment synchronously, so it is attached before
            // the caller starts its request. It also does not throw when the activity has already
            // saved its state.
            fm.beginTransaction().add(host, TAG).commitNowAllowingStateLoss();
        }
        // Replaced on every attach, so results go to the most recent manager even when the host
        // fragment was reused.
        host.manager = manager;
        return host;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A fragment recreated by the system after a restore has no manager until attach runs
        // again, so results arriving then are dropped.
        if (manager != null) {
            manager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
