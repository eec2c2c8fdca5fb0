/*
 * Presenter for the library screen whose init runs start-up work: an update check, fetching init
 * config, a background poll of transcription tasks every 5 seconds, and copying a bundled
 * recording on first launch. The poll reads records with taskState 1, asks AudioTaskApi about
 * each, and writes back state, failure message and converted texts once the server reports a state
 * other than 1, then posts type 4 on EventBus. release cancels the timer and nulls it, and the
 * same TimerTask cannot be scheduled twice, so init must run once per instance, before release.
 */
package app.audio;

import android.content.Context;
import android.text.TextUtils;

import com.app.dao.mapper.AudioMapper;
import com.app.dao.module.Audio;
import com.app.dao.module.AudioDao;
import com.app.module.BaseRuntimeData;
import com.app.module.protocol.bean.BaseUser;
import com.app.module.protocol.bean.Init;
import com.app.module.protocol.bean.Update;
import com.tormeza.recorder.app.AppFlags;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.api.AudioTaskApi;
import app.api.ServiceLocator;
import app.api.SystemApi;
import app.net.DataCallback;
import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.UpdateView;

import dao.QueryAction;
import org.greenrobot.eventbus.EventBus;
import app.prefs.PreferenceStore;
import org.greenrobot.greendao.query.QueryBuilder;

import app.util.FileUtil;
import app.util.Logger;

public class FileLibraryPresenter extends VipFeatureBase {

    public UpdateView view;

    public AudioTaskApi taskApi;

    public SystemApi appConfigApi;

    public Update latestUpdate;

    /**
     * A single Timer thread runs syncTask; release sets this field to null.
     */
    public Timer timer = new Timer();

    /**
     * Runs on the timer thread, so findAudio is a blocking call here and the database writes
     * happen off the main thread. Example: a record in state 1 whose server reply is a success
     * with state 2 gets its fields copied, saved and posted; a reply still in state 1 changes
     * nothing and is checked again 5 s later; a null reply is skipped.
     */
    public TimerTask syncTask = new TimerTask() {
        @Override
        public void run() {
            List<Audio> pendingList = findPendingAudios();
            if (pendingList == null || pendingList.size() == 0) {
                return;
            }
            for (Audio audio : pendingList) {
                Audio newAudio = taskApi.findAudio(audio.getId());
                if (newAudio == null) {
                    continue;
                }
                if (newAudio.isSuccess() && newAudio.getTaskState() != 1) {
                    audio.setTaskState(newAudio.getTaskState());
                    audio.setFailMsg(newAudio.getFailMsg());
                    audio.setConvertText(newAudio.getConvertText());
                    audio.setConvertTextEn(newAudio.getConvertTextEn());
                    AudioMapper.dbOperator().update(audio);
                    Logger.debug("更新转写结果");
                    EventBus.getDefault().post(audio.setType(4));
                }
            }
        }
    };

    public FileLibraryPresenter(UpdateView view) {
        this.view = view;
        this.taskApi = ServiceLocator.getAudioTaskApi();
        this.appConfigApi = ServiceLocator.getSystemApi();
    }

    /**
     * Does nothing when the skip flag is set, on the Google channel, or while the "activity"
     * preference is false. A newer version is kept in latestUpdate for getLatestUpdate and shown.
     */
    public void checkUpdate() {
        if (AppFlags.skipUpdateCheck || isGoogleChannel()) {
            return;
        }
        if (!PreferenceStore.of(BaseRuntimeData.getInstance().getContext()).getBoolean("activity")) {
            return;
        }
        appConfigApi.checkUpdate(new DataCallback<Update>() {
            @Override
            public void onDeliver(Update response) {
                if (!isResponseValid(response)) {
                    return;
                }

                if (response.isSuccess()) {
                    if (response.isHasNewVersion()) {
                        latestUpdate = response;
                        view.showUpdateInfo(response);
                    }
                } else {
                    view.showErrorMessage(response.getErrorReason());
                }
            }
        });
    }


    /**
     * On success this stores the "auth" flag and replaces the image cloud URL only when the new
     * one is non-empty. It refreshes VIP and quota fields only when a user is logged in and the
     * reply carries one, and keeps the whole reply in BaseRuntimeData.
     */
    public void fetchInit() {
        Logger.debug("获取初始化信息 pushToken：");
        appConfigApi.getInitConfig(new DataCallback<Init>() {
            @Override
            public void onDeliver(Init response) {
                if (!isResponseValid(response)) {
                    return;
                }
                if (response.isSuccess()) {
                    putBoolPref("auth", response.isAuth());
                    if (!TextUtils.isEmpty(response.getImageCloudAddress())) {
                        getAppConfig().imageCloudUrl = response.getImageCloudAddress();
                    }
                    BaseUser user = response.getUser();
                    if (isUserLoggedIn() && user != null) {
                        BaseRuntimeData.getInstance().setVipInfo(user.getVipLevel(), user.getVipExpireAt());
                        getUser().setDuration(user.getDuration());
                        getUser().setMonthDuration(user.getMonthDuration());
                        getUser().setTextLength(user.getTextLength());
                    }
                    BaseRuntimeData.getInstance().setInit(response);
                } else {
                    view.showErrorMessage(response.getErrorReason());
                }
            }
        }
        );
    }


    /**
     * True until gotoMarket is set, whenever the record count is a multiple of 3, zero included:
     * counts 0, 3 and 6 give true, 4 gives false.
     */
    public boolean shouldShowMarket() {
        boolean gotoMarket = PreferenceStore.of(getContext()).getBoolean("gotoMarket");
        int count = countAudios();
        return !gotoMarket && count % 3 == 0;
    }

    /**
     * Counts records owned by the current user or by no one; a null result counts as 0.
     */
    public int countAudios() {
        List<Audio> list = AudioMapper.dbOperator().findBy(new QueryAction() {
            @Override
            public void build(QueryBuilder qb) {
                qb.whereOr(AudioDao.Properties.UserId.isNull(), AudioDao.Properties.UserId.eq(""), AudioDao.Properties.UserId.eq(getUser().getId()));
            }
        });
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * The poll starts with no delay and repeats every 5000 ms.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        checkUpdate();
        fetchInit();
        timer.schedule(syncTask, 0, 5000);
        copyAssetsOnFirstOpen();
    }

    /**
     * firstOpen defaults to true and is cleared only after a successful copy, so a failed copy is
     * tried again on the next call. The file name comes from a string resource, and the copy is
     * saved in the record dir and registered through saveAudioPath.
     */
    public void copyAssetsOnFirstOpen() {
        if (!getBoolPrefWithDefault("firstOpen", true)) {
            return;
        }
        String assetFileName = getContext().getString(2131755216);
        String savePath = FileUtil.getRecordDir() + "/" + assetFileName;
        if (!copyFileFromAssets(getContext(), assetFileName, savePath)) {
            Logger.debug("复制文件失败");
            return;
        }
        putBoolPref("firstOpen", false);
        saveAudioPath(savePath, 51000L);
    }

    /**
     * Copies the asset in 1024-byte chunks. Returns false if the target already exists, or after
     * an IOException, in which case the partly written file is deleted.
     */
    public boolean copyFileFromAssets(Context context, String filename, String savePath) {
        File fileDir = new File(savePath);
        try {
            if (fileDir.exists()) {
                Logger.debug("文件已存在，不再复制");
                return false;
            }
            try (FileOutputStream outputStream = new FileOutputStream(fileDir);
                 InputStream inputStream = context.getAssets().open(filename)) {
                byte[] buff = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buff)) != -1) {
                    outputStream.write(buff, 0, len);
                }
                outputStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            fileDir.delete();
            return false;
        }
        Logger.debug("[copyFileFromAssets] copy asset file: " + filename + " to : " + savePath);
        return true;
    }


    /**
     * cancel stops future runs and purge drops cancelled tasks; setting the field to null makes a
     * repeated release do nothing.
     */
    @Override
    public void release() {
        super.release();
        Logger.debug("FileLibraryPresenter 结束计时器");
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * TaskState is compared as a byte, so 1 is cast to match the column type.
     */
    public List<Audio> findPendingAudios() {
        return AudioMapper.dbOperator().findBy(new QueryAction() {
            @Override
            public void build(QueryBuilder qb) {
                qb.where(
                        AudioDao.Properties.TaskState.eq((byte) 1)
                );
            }
        });
    }

    public Update getLatestUpdate() {
        return latestUpdate;
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
