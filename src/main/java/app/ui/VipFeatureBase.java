/*
 * Presenter base for VIP-gated features. It reads the user, config and init data from
 * BaseRuntimeData, and keeps daily feature counts in PreferenceStore under the feature name plus
 * DateUtils.getDateKey(). checkFeatureLimit decides whether a feature is blocked and
 * recordFeatureUse counts a use, so callers check first and record after success. It also
 * intercepts three protocol error codes, and saves audio files as Audio rows through AudioMapper.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import app.api.ServiceLocator;
import com.app.base.R$string;
import com.app.dao.mapper.AudioMapper;
import com.app.dao.module.Audio;
import com.app.module.AppConfig;
import com.app.module.BaseProtocol;
import com.app.module.BaseRuntimeData;
import com.app.module.protocol.bean.BaseUser;
import com.app.module.protocol.bean.Init;
import app.prefs.PreferenceStore;
import app.util.DateUtils;
import app.util.FileNameUtil;
import app.util.FileUtil;
import app.util.Logger;

import java.io.File;

public abstract class VipFeatureBase extends BasePresenter {

    public BaseUser getUser() {
        return BaseRuntimeData.getInstance().getUser();
    }

    public BaseUser getCurrentUser() {
        return getUser();
    }

    /**
     * Codes -302, -401 and -402 show the error dialog with the protocol's reason and URL and
     * return false without calling super; every other result goes to the parent.
     */
    @Override
    public boolean handleProtocolResult(BaseProtocol protocol, boolean showTip) {
        if (protocol != null) {
            if (protocol.getErrorCode() == -302) {//账户转写时长不足
                Logger.d("账户转写时长不足");
                getAppContext().getRequestHelper().showErrorDialog(protocol.getErrorReason(), protocol.getErrorUrl());
                return false;
            } else if (protocol.getErrorCode() == -401) {
                getAppContext().getRequestHelper().showErrorDialog(protocol.getErrorReason(), protocol.getErrorUrl());
                return false;
            } else if (protocol.getErrorCode() == -402) {
                getAppContext().getRequestHelper().showErrorDialog(protocol.getErrorReason(), protocol.getErrorUrl());
                return false;
            }
        }
        return super.handleProtocolResult(protocol, showTip);
    }

    public boolean isGoogleChannel() {
        // True only when the config channel equals "market_google_01".
        return TextUtils.equals(BaseRuntimeData.getInstance().getAppConfig().channel, "market_google_01");
    }

    /**
     * Unknown features keep the default limit of 1; for example, "crop" returns
     * init.getCropNumber(). It needs a loaded Init.
     */
    public final int getFeatureLimit(String feature) {
        Init init = BaseRuntimeData.getInstance().getInit();
        int limit = 1;
        if (TextUtils.equals(feature, "videoToAudio")) {
            limit = init.getVideoExtractNumber();
        } else if (TextUtils.equals(feature, "crop")) {
            limit = init.getCropNumber();
        } else if (TextUtils.equals(feature, "formatConvert")) {
            limit = init.getFormatNumber();
        } else if (TextUtils.equals(feature, "merge")) {
            limit = init.getMergeNumber();
        } else if (TextUtils.equals(feature, "share")) {
            limit = init.getShareNumber();
        }
        return limit;
    }

    /**
     * Unknown features fall back to the video-to-audio message; limit fills the string's format
     * argument.
     */
    public String getLimitMessage(Context context, String feature, int limit) {
        int resId = R$string.no_vip_video_to_audio_count;
        if (TextUtils.equals(feature, "videoToAudio")) {
            resId = R$string.no_vip_video_to_audio_count;
        } else if (TextUtils.equals(feature, "crop")) {
            resId = R$string.no_vip_crop_count;
        } else if (TextUtils.equals(feature, "formatConvert")) {
            resId = R$string.no_vip_format_count;
        } else if (TextUtils.equals(feature, "merge")) {
            resId = R$string.no_vip_merge_count;
        } else if (TextUtils.equals(feature, "share")) {
            resId = R$string.no_vip_share_count;
        }
        return context.getString(resId, limit);
    }

    /**
     * Returns true when the feature is blocked. For example, with a limit of 3 and today's count
     * at 3, a logged-out user gets the login dialog and a logged-in non-VIP gets the limit dialog
     * plus an event. VIPs are never blocked, and the count is not changed here.
     */
    public boolean checkFeatureLimit(Context context, String feature) {
        String key = feature + DateUtils.getDateKey();
        int count = getIntPref(key, 0);
        int limit = getFeatureLimit(feature);
        if (count >= limit && !isVip()) {
            if (!isUserLoggedIn()) {
                getAppContext().getRequestHelper().showLoginDialog("");
            } else if (!isVip()) {
                String tip = getLimitMessage(context, feature, limit);
                logEvent(tip);
                getAppContext().getRequestHelper().showLimitDialog(tip, "");
            }
            return true;
        }
        return false;
    }

    /**
     * Looks up a route path stored under key and sends it through routeTo.
     */
    public void navigateTo(String key) {
        routeTo(getAppContext().getData(key));
    }

    public boolean getBoolPref(String key) {
        // Every preference helper goes through the PreferenceStore for the runtime context.
        return PreferenceStore.getInstance(BaseRuntimeData.getInstance().getContext()).getBool(key);
    }

    /**
     * 获取偏好设置的boolean类型值
     *
     * @param defValue 默认值
     */
    public boolean getBoolPrefWithDefault(String key, boolean defValue) {
        return PreferenceStore.getInstance(BaseRuntimeData.getInstance().getContext()).getBoolWithDefault(key, defValue);
    }

    public int getIntPref(String key, int defaultValue) {
        return PreferenceStore.getInstance(BaseRuntimeData.getInstance().getContext()).getInt(key, defaultValue);
    }

    public void putBoolPref(String key, boolean value) {
        PreferenceStore.getInstance(BaseRuntimeData.getInstance().getContext()).putBool(key, value);
    }

    public void putIntPref(String key, int value) {
        PreferenceStore.getInstance(BaseRuntimeData.getInstance().getContext()).putInt(key, value);
    }

    /**
     * Counts under the same daily key as checkFeatureLimit; for example, "merge" at 2 becomes 3.
     */
    public void recordFeatureUse(String feature) {
        String key = feature + DateUtils.getDateKey();
        putIntPref(key, getIntPref(key, 0) + 1);
    }

    /**
     * Builds and stores an Audio row for a file; the user id comes from getUser at creation time.
     */
    public Audio createAudioEntity(File file, String name, long duration, String parentName) {

        Audio entity = new Audio();
        String path = file.getAbsolutePath();
        String fileName;
        // A non-empty name replaces the name taken from the path; either way the result passes
        // through FileNameUtil.getNameFromPath.
        if (TextUtils.isEmpty(name)) {
            fileName = FileUtil.getFileName(path);
        } else {
            fileName = name;
        }
        fileName = FileNameUtil.getNameFromPath(fileName);

        entity.setName(fileName);
        entity.setPath(path);
        // File.length() gives 0 for a missing file.
        entity.setSize(file.length());

        entity.setDuration(duration);
        String mimeType = FileUtil.getMimeType(path);
        entity.setMimeType(mimeType);
        entity.setFolder(false);

        entity.setCreateTime(DateUtils.now());
        // Needs a current user, since getUser is dereferenced without a check.
        entity.setUserId(getUser().getId());
        // An empty parentName leaves the parent unset.
        if (!TextUtils.isEmpty(parentName)) {
            entity.setParentName(parentName);
        }
        AudioMapper.dbOperator().create(entity);
        entity.setType(1);
        return entity;
    }

    /**
     * 保存文件路径
     */
    public Audio saveAudioPath(String audioPath, long duration) {
        // Chains through the WithParent variant and saveAudioFileWithParent to createAudioEntity,
        // with an empty parent and an empty name.
        return saveAudioPathWithParent(audioPath, duration, "");
    }

    /**
     * 保存文件路径
     */
    public Audio saveAudioPathWithParent(String audioPath, long duration, String parentName) {
        File in = new File(audioPath);
        return saveAudioFileWithParent(in, duration, parentName);
    }

    /**
     * 保存文件路径
     */
    public Audio saveAudioPathWithName(String audioPath, String name, long duration, String parentName) {
        File file = new File(audioPath);
        // The only save path that passes a caller-given name through.
        return createAudioEntity(file, name, duration, parentName);
    }


    /**
     * 保存音频文件
     */
    public Audio saveAudioFile(File in, long duration) {
        return saveAudioFileWithParent(in, duration, "");
    }

    /**
     * 保存音频文件
     */
    public Audio saveAudioFileWithParent(File in, long duration, String parentName) {
        // An empty name makes the name come from the file path.
        return createAudioEntity(in, "", duration, parentName);
    }


    /**
     * 统计事件日志
     */
    public void logEvent(String tp) {
        ServiceLocator.getSystemApi().reportEvent(tp);
    }

    public boolean hasAuth() {
        // Reads the "auth" preference.
        return getBoolPref("auth");
    }

    public AppConfig getAppConfig() {
        return BaseRuntimeData.getInstance().getAppConfig();
    }

    /**
     * 是否登录
     */
    public boolean isUserLoggedIn() {
        return getAppContext().isLogin();
    }

    /**
     * 是否vip会员
     */
    public boolean isVip() {
        // The short-circuit means getUser is read only while logged in.
        return isUserLoggedIn() && (getUser().getVipLevel() > 0);
    }

    public void routeTo(String path) {
        // Sends the path to the function router held in the app config.
        BaseRuntimeData.getInstance().getAppConfig().appFunctionRouter.route(path);
    }
}
