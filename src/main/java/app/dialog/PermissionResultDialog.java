/*
 * Handles the end of a runtime permission request: it forwards results to the caller's
 * PermissionCallback and, on a denial, shows either a short toast or, for a permanent denial, an
 * alert that explains what the denied permissions are for. That alert has a button to ask again.
 * Its message is built by mapping each denied permission to a description resource, removing
 * duplicates and joining them. The retry path asks again for only the denied permissions through
 * PermissionRequester and, on success, reports the full original list as granted. Launch and
 * finish steps are left to PermissionInterceptorDefaults.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.tormeza.recorder.R;

import java.util.ArrayList;
import java.util.List;

import app.permission.PermissionCallback;
import app.permission.PermissionInterceptor;
import app.permission.PermissionInterceptorDefaults;
import app.permission.PermissionRequestListener;
import app.permission.PermissionRequester;

public final class PermissionResultDialog implements PermissionInterceptor {

    @Override
    public void deniedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> deniedPermissions, boolean never, @Nullable PermissionCallback callback) {

        // The callback hears about every denial, permanent or not, before any toast or dialog
        // appears.
        if (callback != null){
            callback.onDenied(deniedPermissions, never);
        }

        // When never is true the user gets the explanatory dialog with its retry button; otherwise
        // only a toast is shown.
        if (never) {
            Log.i("elwin", "deniedPermissions never");
            showRationaleDialog(activity, allPermissions, deniedPermissions, callback);
        } else {
            // A lone denied background-location permission gets its own toast; every other denial,
            // of any kind or count, shows the storage-refused message.
            if (deniedPermissions.size() == 1 && "android.permission.ACCESS_BACKGROUND_LOCATION".equals(deniedPermissions.get(0))) {
                showToast(activity, R.string.background_location_permission_denied);
            }else{
                showToast(activity, R.string.storage_permissions_refused);
            }
        }
    }

    /**
     * Called here only with the activity from deniedPermissionRequest, using the short toast
     * duration.
     */
    public final void showToast(Context context, @StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    @NonNull
    public final List<String> getPermissionDescriptions(Context context, List<String> deniedPermissions) {
        List<String> descriptions = new ArrayList<>();
        for (String permission : deniedPermissions) {
            String description;
            switch (permission) {
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                case "android.permission.GET_ACCOUNTS":
                    description = context.getString(R.string.permission_contacts_description);
                    if (!descriptions.contains(description)) {
                        descriptions.add(description);
                    }
                    break;
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    // From API level Q the call-log permissions get their own description; below
                    // it they share the phone description, so READ_CALL_LOG plus READ_PHONE_STATE
                    // yields a single line there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        description = context.getString(R.string.permission_call_log_description);
                    } else {
                        description = context.getString(R.string.permission_phone_description);
                    }
                    if (!descriptions.contains(description)) {
                        descriptions.add(description);
                    }
                    break;
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.CALL_PHONE":
                case "android.permission.ANSWER_PHONE_CALLS":
                case "android.permission.USE_SIP":
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                    description = context.getString(R.string.permission_phone_description);
                    if (!descriptions.contains(description)) {
                        descriptions.add(description);
                    }
                    break;
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    description = context.getString(R.string.permission_calendar_description);
                    if (!descriptions.contains(description)) {
                        descriptions.add(description);
                    }
                    break;
                case "android.permission.CAMERA":
                    description = context.getString(R.string.permission_camera_description);
                    if (!descriptions.contains(description)) {
                        descriptions.add(description);
                    }
                    break;
                case "android.permission.RECORD_AUDIO":
                    description = context.getString(R.string.permission_audio_description);
                    if (!descriptions.contains(description)) {
                        descriptions.add(description);
                    }
                    break;
                case "android.permission.BODY_SENSORS":
                    description = context.getString(R.string.permission_sensor_description);
                    if (!descriptions.contains(description)) {
                        descriptions.add(description);
                    }
                    break;
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION":
                    // Only background location in the list gets its own description
                    if (deniedPermissions.contains("android.permission.ACCESS_FINE_LOCATION") || deniedPermissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                        description = context.getString(R.string.permission_location_description);
                    } else {
                        description = context.getString(R.string.permission_background_location_description);
                    }
                    if (!descriptions.contains(description)) {
                        descriptions.add(description);
                    }
                    break;
                case "android.permission.SEND_SMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.READ_SMS":
                    description = context.getString(R.string.permission_sms_description);
                    if (!descriptions.contains(description)) {
                        descriptions.add(description);
                    }
                    break;
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    description = context.getString(R.string.permission_storage_description);
                    if (!descriptions.contains(description)) {
                        descriptions.add(description);
                    }
                    break;
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    // Below API level R this permission adds no description.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        description = context.getString(R.string.permission_manage_external_storage_description);
                        if (!descriptions.contains(description)) {
                            descriptions.add(description);
                        }
                    }
                    break;
                case "android.permission.ACTIVITY_RECOGNITION":
                    description = context.getString(R.string.permission_physical_activity_description);
                    if (!descriptions.contains(description)) {
                        descriptions.add(description);
                    }
                    break;
                case "android.permission.ACCESS_NOTIFICATION_POLICY":
                    description = context.getString(R.string.permission_notification_policy_description);
                    if (!descriptions.contains(description)) {
                        descriptions.add(description);
                    }
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    description = context.getString(R.string.permission_system_alert_window_description);
                    if (!descriptions.contains(description)) {
                        descriptions.add(description);
                    }
                    break;
                case "android.permission.PACKAGE_USAGE_STATS":
                    description = context.getString(R.string.permission_package_usage_description);
                    if (!descriptions.contains(description)) {
                        descriptions.add(description);
                    }
                    break;
                case "android.permission.WRITE_SETTINGS":
                    description = context.getString(R.string.permission_settings_description);
                    if (!descriptions.contains(description)) {
                        descriptions.add(description);
                    }
                    break;
                case "android.permission.NOTIFICATION_SERVICE":
                case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
                    description = context.getString(R.string.permission_notification_listener_description);
                    if (!descriptions.contains(description)) {
                        descriptions.add(description);
                    }
                    break;
                case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                    description = context.getString(R.string.permission_request_ignore_battery_description);
                    if (!descriptions.contains(description)) {
                        descriptions.add(description);
                    }
                    break;
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    description = context.getString(R.string.permission_request_install_packages_description);
                    if (!descriptions.contains(description)) {
                        descriptions.add(description);
                    }
                    break;
                case "android.permission.SCHEDULE_EXACT_ALARM":
                    description = context.getString(R.string.permission_schedule_exact_alarm_description);
                    if (!descriptions.contains(description)) {
                        descriptions.add(description);
                    }
                    break;
                // Permissions without a case are skipped without any message.
                default:
                    break;
            }
        }
        return descriptions;
    }

    /**
     * Joins with the ideographic comma 、 and no spaces, so ["A", "B", "C"] becomes "A、B、C"; a null
     * or empty list gives an empty string.
     */
    public final String joinPermissionNames(List<String> permissionNames) {
        if (permissionNames == null || permissionNames.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String permissionName : permissionNames) {
            // The first element is written bare and each later one gets the separator in front, so
            // no separator is left at the end.
            if (builder.length() == 0) {
                builder.append(permissionName);
            } else {
                builder.append("、").append(permissionName);
            }
        }
        return builder.toString();
    }

    /**
     * Falls back to the default text both for an empty list and when none of the denied
     * permissions has a description. Otherwise the joined descriptions fill the single format
     * argument of permission_need_dag.
     */
    public final String buildDeniedMessage(Context context, List<String> deniedPermissions) {
        if (deniedPermissions == null || deniedPermissions.isEmpty()) {
            return context.getString(R.string.permission_denied_default);
        }
        List<String> permissionDescriptions = getPermissionDescriptions(context, deniedPermissions);
        if (!permissionDescriptions.isEmpty()) {
            String permissionsText = joinPermissionNames(permissionDescriptions);
            return context.getString(R.string.permission_need_dag, permissionsText);
        }
        return context.getString(R.string.permission_denied_default);
    }

    public final void showRationaleDialog(Activity activity, List<String> allPermissions, List<String> deniedPermissions, PermissionCallback callback) {
        // A finishing or destroyed activity can no longer host a new window, so the method just
        // returns and the flow ends without a dialog.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The alert has only a positive button and keeps the default cancelable behaviour, so
        // backing out of it ends the flow with no further callback.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_permissions)
                .setMessage(this.buildDeniedMessage(activity, deniedPermissions))
                .setPositiveButton(R.string.get_permissions, new PermissionRetryListener(this, activity, deniedPermissions, callback, allPermissions))
                .show();
    }

    @Override
    public void grantedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> grantedPermissions, boolean allGranted, @Nullable PermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(grantedPermissions, allGranted);
        }
    }

    @Override
    public void launchPermissionRequest(Activity activity, List permissions, PermissionCallback callback) {
        // Both launch and finish delegate to PermissionInterceptorDefaults, passing this
        // interceptor as the first argument.
        PermissionInterceptorDefaults.launchPermissionRequest(this, activity, permissions, callback);
    }

    @Override
    public void finishPermissionRequest(Activity activity, List permissions, boolean skip, PermissionCallback callback) {
        PermissionInterceptorDefaults.finishPermissionRequest(this, activity, permissions, skip, callback);
    }

    /**
     * Holds what the retry needs from the moment the rationale dialog was built: the denied list
     * to request again, plus the callback and the full list to report on success.
     */
    private static class PermissionRetryListener implements DialogInterface.OnClickListener {
        final PermissionResultDialog dialog;
        final Activity activity;
        final List deniedPermissions;
        final PermissionCallback callback;
        final List permissions;

        PermissionRetryListener(PermissionResultDialog dialog, Activity activity, List deniedPermissions, PermissionCallback callback, List permissions) {
            this.dialog = dialog;
            this.activity = activity;
            this.deniedPermissions = deniedPermissions;
            this.callback = callback;
            this.permissions = permissions;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Closes the rationale alert first, then asks again for only the denied permissions,
            // not the whole original set.
            dialog.dismiss();
            PermissionRequester.request(this.activity, this.deniedPermissions, new PermissionGrantListener(this));
        }

        /**
         * Carries PermissionRequester's result back to the callback stored in the enclosing retry
         * listener.
         */
        private static class PermissionGrantListener implements PermissionRequestListener {
            final PermissionRetryListener retryListener;

            PermissionGrantListener(PermissionRetryListener retryListener) {
                this.retryListener = retryListener;
            }

            /**
             * A second refusal is only logged; the callback is not told again.
             */
            @Override
            public void onDenied() {
                Log.i("elwin", "授权拒绝 onDenied");
            }

            @Override
            public void onGranted() {
                PermissionRetryListener retry = this.retryListener;
                PermissionCallback callback = retry.callback;
                // Without a callback, a successful retry has no further effect.
                if (callback == null) {
                    return;
                }
                // Reports the whole original list with allGranted set to true, even though only
                // the denied subset was requested again.
                callback.onGranted(retry.permissions, true);
            }
        }
    }
}
