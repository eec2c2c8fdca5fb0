/*
 * Runs a runtime permission flow on top of EasyPermissions. request() saves the request in fields,
 * calls back at once when every listed permission is already held, and otherwise picks one of
 * three paths: a system prompt through startRequest(), a confirm dialog naming the missing
 * permissions, or the app settings screen. System results come back through
 * onRequestPermissionsResult into onPermissionsGranted or onPermissionsDenied. A return from
 * settings comes back through onActivityResult, and both that path and the denial path call
 * requestPermissions(), which re-enters request() with the saved fields. rejectCount and
 * retryCount carry state between these rounds, and callback is cleared each time it fires.
 */
package com.app.permission;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.app.base.CoreActivity;
import com.tormeza.recorder.R;

import app.callback.ActivityResultListener;
import listener.DialogClickListener;
import com.app.module.BaseRuntimeData;
import permissions.PermissionCallback;
import permissions.PermissionInfo;
import permissions.PermissionNameUtil;

import util.ActivityUtils;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 权限申请
 * 流程：
 * 先检查是否同意过 如果这所有的权限都符合，则直接回调
 * 如果有任何一个未同意或权限不足，就走申请流程
 */
public class PermissionManager implements EasyPermissions.PermissionCallbacks, ActivityResultListener {

    public int requestCode;//权限申请请求ID
    public String rationale;//权限对话框消息内容
    public List<PermissionInfo> pendingPermissions;//默认的待申请权限列表
    public PermissionCallback callback;//权限申请后回调

    public boolean forceSettings = false;//是否强制打开设置界面
    /**
     * Both counters go back to 0 whenever the callback reports granted, denied or cancel;
     * request() reads them to choose between a system prompt and the confirm dialog.
     */
    public int rejectCount = 0;//拒绝权限的次数
    public int retryCount = 0;//重试请求权限达到的次数

    /**
     * 打开设置界面前页面原有的结果监听
     */
    public ActivityResultListener settingsCallback = null;

    /**
     * Turns the denied names into two lists of pending entries: those flagged needSettings, and
     * all matching entries. A name that matches no entry's permission is dropped from both.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Logger.debug("申请权限被拒");
        //加入需要设置的权限
        List<PermissionInfo> noAskAgainList = filterPermissions(perms, true);
        List<PermissionInfo> realDeniedList = filterPermissions(perms, false);

        if (noAskAgainList.size() == 0 && !forceSettings) {
            //不存在需要设置的权限,并且不是强制设置的,则进行回调.
            rejectCount = 0;
            retryCount = 0;
            if (callback != null) {
                callback.onDenied(requestCode, realDeniedList);
                callback = null;
            }
        } else {
            // request() runs again with the saved fields and the callback stays pending, so the
            // counters there decide whether the user sees the confirm dialog, a new prompt or the
            // settings screen.
            requestPermissions();
        }

    }

    /**
     * Calls back only when each needSettings entry appears in the granted list. When no entry is
     * flagged, any granted list counts, so a partial grant still reports onGranted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        //需要设置的权限都已同意则回调.
        if (areAllGranted(perms)) {
            rejectCount = 0;
            retryCount = 0;
            if (callback != null) {
                callback.onGranted(requestCode);
                callback = null;
            }
        }

    }

    /**
     * 检查待申请列表中未授予的权限是否都还能再次弹出申请
     * 列表中有需要设置的权限时，只检查需要设置的权限
     * @return 全部可再次申请时返回true，否则需要跳转到设置界面
     */
    public final boolean canAskAgain() {
        // Pass one looks at each entry not yet held: a missing current activity, or a flagged
        // entry for which the system would show no rationale, makes the result false.
        boolean needSetting = false;
        boolean result = true;
        for (PermissionInfo info : pendingPermissions) {
            if (info.needSettings) {
                needSetting = true;
            }

            //表示已经存在了，不用考虑了
            if (hasPermissions(info.permission)) {
                continue;
            }

            CoreActivity activity = BaseRuntimeData.getInstance().getCurrentActivity();
            //表示无法进行进行申请，应跳转到设置
            if (activity == null) {
                result = false;
                break;
            }

            //表示需要配置权限，则是永久拒绝
            if (info.needSettings && !ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    info.permission)) {
                // shouldShowRequestPermissionRationale is false both before a permission was ever
                // asked and after the user chose not to be asked again, so a first-ever request
                // also ends here with false.
                result = false;
                break;
            }
        }

        boolean finalResult = result;
        // Pass two runs only when no entry is flagged, and applies the rationale check to every
        // entry not yet held. When some entry is flagged, pass one's result stands and unflagged
        // entries are not checked. Example: A is flagged and held, B is unflagged, not held and
        // has no rationale; the result is true.
        if (!needSetting) {
            for (PermissionInfo info : pendingPermissions) {
                //表示已经存在了，不用考虑了
                if (hasPermissions(info.permission)) {
                    continue;
                }

                //表示无法进行进行申请，应跳转到设置
                if (BaseRuntimeData.getInstance().getCurrentActivity() == null) {
                    finalResult = false;
                    break;
                }

                //没有设置权限但，如果不能进行申请，那么需要跳转设置了
                if (!ActivityCompat.shouldShowRequestPermissionRationale(BaseRuntimeData.getInstance().getCurrentActivity(),
                        info.permission)) {
                    finalResult = false;
                    break;
                }
            }
        }
        return finalResult;
    }

    /**
     * Matches names case-insensitively and returns the first entry that also passes the filter.
     * With the filter on, an unflagged match is skipped, so a later flagged duplicate can still be
     * returned; null when nothing fits.
     */
    public final PermissionInfo findPermission(String perm, boolean isFilterNoNeedSettings) {
        for (PermissionInfo pendingPermission : pendingPermissions) {
            if (pendingPermission.permission.equalsIgnoreCase(perm)) {
                if (!isFilterNoNeedSettings || pendingPermission.needSettings) {
                    return pendingPermission;
                }
            }
        }
        return null;
    }

    /**
     * 构建权限消息
     *
     * @param needFilterSettings 是否过滤掉已授予的权限
     */
    public final List<String> buildPermissionMessage(List<PermissionInfo> noAskAgainList, boolean needFilterSettings) {
        PermissionNameUtil permissionInfoUtil = new PermissionNameUtil();
        String showMsg = "";
        for (PermissionInfo info : noAskAgainList) {
            if (needFilterSettings && EasyPermissions.hasPermissions(BaseRuntimeData.getInstance().getContext(), info.permission)) {
                continue;
            }

            String permissionName = permissionInfoUtil.getPermissionName(info.permission);
            if (!TextUtils.isEmpty(info.nameSuffix)) {
                permissionName += info.nameSuffix;
            }

            // Example: entries A and B, with suffix S on B and neither held, give "A"、"BS"权限. If
            // every entry is filtered out, the text is just 权限.
            if (showMsg.length() > 0) {
                //有多个
                showMsg += "、\"" + permissionName + "\"";
            } else {
                showMsg = "\"" + permissionName + "\"";
            }
        }

        showMsg = showMsg + "权限";
        // Always holds the text above as its first element, plus a second element only when the
        // setting item name is non-empty.
        List<String> result = new ArrayList<>(2);
        result.add(showMsg);
        String settingName = permissionInfoUtil.getSettingItemName();
        if (!TextUtils.isEmpty(settingName)) {
            result.add("点击下个界面中的\"" + settingName + "\"进行设置");
        }
        return result;
    }

    /**
     * 过滤权限
     *
     * @param noAskAgain 是否需要筛出需要去setting页面的权限
     * @return 返回需要的权限列表
     */
    public final List<PermissionInfo> filterPermissions(List<String> perms, boolean noAskAgain) {
        // Keeps the order of perms, and each name is looked up on its own, so a name repeated in
        // perms adds its entry twice.
        List<PermissionInfo> filterList = new ArrayList<>();
        for (String perm : perms) {
            PermissionInfo info = findPermission(perm, noAskAgain);
            if (info != null) {
                filterList.add(info);
            }
        }
        return filterList;
    }

    /**
     * 需要设置的权限是否都已同意
     * @return 是否全部同意
     */
    public final boolean areAllGranted(List<String> perms) {
        // Starts true, so an empty list or one with no flagged entry gives true. Each flagged
        // entry resets the flag and must find its name in perms, ignoring case, and the first miss
        // stops the loop.
        boolean isAllGranted = true;
        for (PermissionInfo info : pendingPermissions) {
            if (info.needSettings) {
                //判断同意需要设置权限是否包含在申请列表
                isAllGranted = false;
                for (String perm : perms) {
                    if (info.permission.equalsIgnoreCase(perm)) {
                        isAllGranted = true;
                        break;
                    }
                }
            }
            if (!isAllGranted) {
                break;
            }
        }
        return isAllGranted;
    }

    /**
     * 使用默认的权限对话框，来申请权限
     * @param requestCode    申请代码
     * @param rationale      提示内容
     * @param defaultInfo    权限申请列表
     * @param forceSettings  是否强制跳转到权限设置界面，提示用户再次开启权限
     * @param callback       申请权限后的回调
     */
    public void request(int requestCode, String rationale, List<PermissionInfo> defaultInfo, boolean forceSettings, PermissionCallback callback) {
        // Returns without saving state or calling back, so a caller gets no callback for an empty
        // or null list.
        if (defaultInfo == null || defaultInfo.size() == 0) {
            return;
        }

        //如果存在权限不足，则走申请流程
        boolean isAllGranted = true;

        // Stops at the first entry whose main permission is not held, because one gap is enough to
        // enter the request flow.
        for (PermissionInfo permission : defaultInfo) {
            if (!EasyPermissions.hasPermissions(BaseRuntimeData.getInstance().getContext(), permission.permission)) {
                isAllGranted = false;
                break;
            }
        }

        //保存当前权限申请上下文
        this.requestCode = requestCode;
        // These fields are read later by requestPermissions(), the result callbacks and
        // onActivityResult, so they are saved before any branch.
        this.rationale = rationale;
        this.pendingPermissions = defaultInfo;
        this.callback = callback;
        this.forceSettings = forceSettings;


        if (isAllGranted) {
            //权限都存在了，就直接回调
            if (callback != null) {
                callback.onGranted(requestCode);
                this.callback = null;
            }
            return;
        }
        Logger.debug("申请权限");
        CoreActivity activity = BaseRuntimeData.getInstance().getCurrentActivity();

        // Trace when the system can still prompt: on the first call retryCount goes 0→1 and
        // rejectCount to 0, so startRequest() runs at the end. If the user denies and
        // onPermissionsDenied re-enters, retryCount 1→2 sets rejectCount 1 and retryCount 0, which
        // shows the confirm dialog.
        if (canAskAgain()) {
            ++retryCount;
            // Only the field is cleared here. The branch below reads the forceSettings parameter,
            // so this call still follows the caller's value, while later re-entries through
            // requestPermissions() see false.
            this.forceSettings = false;
            if (retryCount == 1) {
                rejectCount = 0;
            } else {
                rejectCount = 1;
                retryCount = 0;
            }
        } else {
            // When no prompt can be shown, the first such round still calls startRequest(), which
            // covers a permission that was never asked. From the second round on, rejectCount is
            // at least 2 and the dialog or settings path runs.
            ++rejectCount;
            if (rejectCount == 1) {
                //如果是第一次请求就调用申请权限
                startRequest();
                return;
            }
        }


        //走这里代表是第二次了
        if (rejectCount > 0) {

            if (activity instanceof CoreActivity) {
                // Skips the dialog and opens the app settings screen with request code 1, which
                // onActivityResult below waits for.
                if (forceSettings) {
                    //强制打开到设置界面
                    rejectCount = 0;
                    settingsCallback = activity.getActivityResultListener();
                    ActivityUtils.openAppSettings(activity, this, 1);
                } else {
                    // Held entries are filtered out, so the dialog names only the permissions
                    // still missing.
                    List<String> strings = buildPermissionMessage(defaultInfo, true);
                    String title;
                    String tip;
                    // The first element becomes the suffix of the dialog title and the second
                    // becomes its message; with one element the title gets nothing added.
                    if (strings.size() == 2) {
                        title = strings.get(0);
                        tip = strings.get(1);
                    } else if (strings.size() == 1) {
                        title = "";
                        tip = strings.get(0);
                    } else {
                        if (callback != null) {
                            callback.onCancel(requestCode);
                            this.callback = null;
                        }
                        return;
                    }
                    //如果拒绝后再次申请，那么永久拒绝需要跳转到设置界面
                    activity.showConfirmDialog(activity.getString(R.string.open_permission) + title, tip, activity.getString(R.string.to_setting), activity.getString(R.string.cancel),
                            new DialogClickListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    //取消上次的计数
                                    rejectCount = 0;
                                    //还能直接申请时重新申请
                                    if (canAskAgain()) {
                                        // Confirm resets rejectCount. If a prompt is possible
                                        // again, retryCount 0 makes the re-entered request() reach
                                        // startRequest(); otherwise the settings screen opens.
                                        retryCount = 0;
                                        requestPermissions();
                                    } else {
                                        //选择引导到设置界面
                                        activity.showToast(R.string.open_permission_tip);
                                        // The page's current result listener is saved so that
                                        // onActivityResult can put it back after settings returns.
                                        settingsCallback = activity.getActivityResultListener();
                                        ActivityUtils.openAppSettings(activity, PermissionManager.this, 1);
                                    }
                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                    // Cancel ends the flow with onCancel and resets both counters,
                                    // so the next request() starts from zero.
                                    rejectCount = 0;
                                    retryCount = 0;
                                    //拒绝权限,取消授权
                                    if (callback != null) {
                                        callback.onCancel(requestCode);
                                        PermissionManager.this.callback = null;
                                    }
                                }
                            });
                }
            }
        } else {
            startRequest();
        }

    }

    /**
     * 是否存在对应的权限
     *
     * @param perms 需要判断的权限
     * @return 返回是否存在对应的权限 任何一项不存在，就返回false
     */
    public boolean hasPermissions(String... perms) {
        return EasyPermissions.hasPermissions(BaseRuntimeData.getInstance().getContext(), perms);
    }

    /**
     * 重新请求权限
     */
    public final void requestPermissions() {

        // Needs an earlier request() to have set pendingPermissions; a null list makes request()
        // return without a callback. An empty rationale is passed instead of the saved one.
        request(requestCode, "", pendingPermissions, forceSettings, callback);
    }

    /**
     * 通过权限接口封装开启权限申请
     */
    public final void startRequest() {
        // The system request is issued on the host returned by PermissionHostFragment.attach,
        // which is given the current activity and this manager.
        PermissionHostFragment host = PermissionHostFragment.attach(BaseRuntimeData.getInstance().getCurrentActivity(), this);

        // Each entry also asks for its extra permissions. However, request() and
        // canAskAgain() check only info.permission.
        List<String> permissions = new ArrayList<>();
        // Builds the names in pending order: each permission, then its non-empty extra and second
        // extra. Example: entries (A, extra X) and (B) give [A, X, B].
        for (int i = 0; i < pendingPermissions.size(); i++) {
            PermissionInfo info = pendingPermissions.get(i);
            //连同附加的权限一并申请
            permissions.add(info.permission);
            if (!TextUtils.isEmpty(info.extraPermission)) {
                permissions.add(info.extraPermission);
            }
            if (!TextUtils.isEmpty(info.secondExtraPermission)) {
                permissions.add(info.secondExtraPermission);
            }
        }

        String[] result = new String[permissions.size()];

        for (int i = 0; i < permissions.size(); i++) {
            result[i] = permissions.get(i);
        }

        // Uses the saved requestCode and rationale; EasyPermissions passes the same requestCode
        // back to the callbacks above.
        PermissionRequest.Builder builder = new PermissionRequest.Builder(host,
                requestCode, result)
                .setRationale(rationale);

        PermissionRequest config = builder.build();
        EasyPermissions.requestPermissions(config);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions sorts the results into granted and denied names and calls
        // onPermissionsGranted and/or onPermissionsDenied on this manager.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is the one passed to openAppSettings in request(), and any result code triggers
        // the re-check. forceSettings is cleared first, so the re-run shows a prompt or dialog
        // instead of opening settings again.
        if (requestCode == 1) {
            //从设置界面返回后恢复页面原有的结果监听
            if (settingsCallback != null) {
                CoreActivity activity = BaseRuntimeData.getInstance().getCurrentActivity();
                if (activity instanceof CoreActivity) {
                    activity.setActivityResultListener(settingsCallback);
                }
            }
            this.forceSettings = false;
            requestPermissions();
        }
    }

    /**
     * Keeps one shared manager; setInstance replaces it for every later reader of instance, and
     * bindInstance only forwards to it.
     */
    public static class InstanceHolder {
        public static PermissionManager instance = new PermissionManager();

        /**
         * 绑定单例实现类
         *
         * @param inst 权限单例实现类
         * @return 返回设置的单例实现
         */
        public static PermissionManager setInstance(PermissionManager inst) {
            instance = inst;
            return inst;
        }
    }

    public void bindInstance(PermissionManager manager) {
        InstanceHolder.setInstance(manager);
    }
}
