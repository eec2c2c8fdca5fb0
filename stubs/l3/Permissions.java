/*
 * Every requested name is checked with checkSelfPermission and sent to the runtime prompt.
 * XXPermissions instead checks special permissions such as MANAGE_EXTERNAL_STORAGE or
 * SYSTEM_ALERT_WINDOW through their own system settings, and opens a settings page for them.
 */
package l3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.permission.PermissionCallback;
import app.permission.PermissionInterceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for XXPermissions (XXPermissions.with(..).permission(..).interceptor(..).request(..)), under the
 * names the screens use: with, permission, rationale (the interceptor), request. Permissions already granted
 * are answered at once; the others go through the interceptor to the system prompt (PermissionFragment).
 */
public final class Permissions {
    private final Context context;
    private final Fragment fragment;
    private final List<String> permissions = new ArrayList<>();
    private PermissionInterceptor interceptor;

    private Permissions(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static Permissions with(Context context) {
        return new Permissions(context, null);
    }

    public static Permissions with(Fragment fragment) {
        return new Permissions(fragment.getContext(), fragment);
    }

    public Permissions permission(String... names) {
        for (String name : names) {
            if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    public Permissions rationale(PermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(PermissionCallback callback) {
        Activity activity = fragment != null ? fragment.getActivity() : findActivity(context);
        if (activity == null || permissions.isEmpty()) {
            return;
        }
        PermissionInterceptor handler = interceptor != null ? interceptor : new PermissionInterceptor() { };
        List<String> all = new ArrayList<>(permissions);
        if (grantedAll(activity, all)) {
            handler.grantedPermissionRequest(activity, all, all, true, callback);
            handler.finishPermissionRequest(activity, all, true, callback);
            return;
        }
        handler.launchPermissionRequest(activity, all, callback);
    }

    private static boolean grantedAll(Activity activity, List<String> all) {
        for (String permission : all) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
