/*
 * Abstract presenter for a list of audio records and folders kept through AudioMapper's database
 * operator; subclasses supply the view and item lookup. Row actions (open, zip and share, move,
 * rename, delete) first go to the server through syncApi when the record has an id, and are then
 * repeated in the database and on disk. Each change is announced on EventBus with a type code: 4
 * after a rename or sync, 5 after a move, 6 after a delete. Folders link to their audio only by
 * name, because children are non-folder rows whose parentName equals the folder name, so renaming
 * or deleting a folder must walk those children. Opening a file that is not on the device
 * downloads it first, then resumes the chosen menu action through pendingActionId.
 */
package app.audio;

import android.app.Activity;
import android.text.TextUtils;

import com.app.base.BaseActivity;
import com.app.dao.mapper.AudioMapper;
import com.app.dao.module.Audio;
import com.app.dao.module.AudioDao;
import com.app.module.BaseProtocol;
import com.app.module.form.Form;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.media.ShareHelper;
import app.media.ZipUtils;
import app.net.DataCallback;
import app.net.Downloader;
import app.view.MainView;

import dao.QueryAction;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

import app.util.FileUtil;
import app.util.Logger;

public abstract class AudioListPresenter extends BaseAudioPresenter {

    @Override
    public abstract MainView getView();

    @Override
    public abstract Audio getAudio(int index);

    public abstract List<Audio> getAudioList();

    /**
     * Menu action saved by openItem so onDownloadSuccess can replay it once the file arrives; only
     * one is held, so a second openItem before the download ends replaces it.
     */
    public int pendingActionId;

    /**
     * Starts as an empty string rather than null.
     */
    public String currentPath = "";

    public String getCurrentPath() {
        return currentPath;
    }

    public void setCurrentPath(String currentPath) {
        this.currentPath = currentPath;
    }

    /**
     * Zips every non-folder child of the folder item into the cache dir and opens the share sheet.
     * If any child still has no local file, its download is started and the method returns without
     * zipping, so a later call finds the paths set.
     */
    public void zipAndShare(BaseActivity af, Audio item) {
        List<Audio> audios = findChildren(item.getName());
        if (downloadMissingFiles(audios)) {
            getView().showToast(2131755203);
            return;
        }
        // The archive is named after the folder, e.g. folder "Meetings" gives
        // cacheDir/Meetings.zip; an older archive with that name is deleted so the zip is rebuilt
        // from the current files.
        File zipFile = new File(FileUtil.getCacheDir() + File.separator + item.getName() + ".zip");
        Logger.debug("压缩文件路径:" + zipFile.getPath());
        if (zipFile.exists()) {
            Logger.debug("文件存在，删除旧压缩包后重新压缩");
            zipFile.delete();
        }
        List<File> fileList = new ArrayList<>();
        for (Audio audio : audios) {
            File file = new File(audio.getPath());
            // A child whose path points to a missing file is skipped, so the archive can hold
            // fewer entries than the folder.
            if (!file.exists()) {
                continue;
            }
            fileList.add(file);
        }
        try {
            ZipUtils.zipFiles(fileList, zipFile);
            ShareHelper.shareFileToOthers(af, zipFile.getPath(), "*/*");
        } catch (IOException e) {
            e.printStackTrace();
            getView().showToast(2131755716);
        }
    }

    /**
     * A non-folder with no local path must be downloaded first, and actionId is kept so the
     * download callback can run the same menu action; folders and files already present go
     * straight to the view.
     */
    public void openItem(int position, int actionId) {
        pendingActionId = actionId;
        Audio audio = getAudio(position);
        if (!audio.isFolder() && TextUtils.isEmpty(audio.getPath())) {
            downloadFile(position, audio.getFileUrl(), audio.getDownSavePath());
        } else {
            getView().onMenuItemClick(position, actionId);
        }
    }

    /**
     * Marks the file as local by copying downSavePath into path and saving it, then replays
     * pendingActionId for the same position.
     */
    @Override
    public void onDownloadSuccess(int position) {
        Audio audio = getAudio(position);
        getView().hideLoading();
        audio.setPath(audio.getDownSavePath());
        AudioMapper.dbOperator().update(audio);
        getView().onMenuItemClick(position, pendingActionId);
    }

    @Override
    public void onSyncSuccess(Audio audio) {
        // Type 4 is the same code renameLocal posts, telling listeners the record changed.
        EventBus.getDefault().post(audio.setType(4));
    }

    /**
     * Returns true when at least one audio has an empty path but a file URL, and starts one
     * download for each; it returns before those downloads finish. Example: three children, one
     * with a path, one with only a URL, one with neither, so only the second is downloaded and the
     * result is true. False means the caller can go on.
     */
    public boolean downloadMissingFiles(List<Audio> audios) {
        List<Audio> pendingList = new ArrayList<>();
        for (int i = 0; i < audios.size(); i++) {
            Audio audio = audios.get(i);
            if (TextUtils.isEmpty(audio.getPath()) && !TextUtils.isEmpty(audio.getFileUrl())) {
                pendingList.add(audio);
            }
        }
        if (pendingList.size() == 0) {
            return false;
        }
        getView().showLoadingMessage(2131755203, false, true);
        for (Audio item : pendingList) {
            downloader.download(item.getFileUrl(), item.getDownSavePath(), new Downloader.Listener() {

                @Override
                public void onSuccess(File result) {
                    getView().hideLoading();
                    // The saved path becomes the local path, so the next check treats this item as
                    // present.
                    item.setPath(item.getDownSavePath());
                    AudioMapper.dbOperator().update(item);
                }

                @Override
                public void onFailure() {
                    // The default failure handler runs first; the record keeps an empty path, so
                    // it counts as missing next time.
                    Downloader.Listener.super.onFailure();
                    getView().hideLoading();
                }

                @Override
                public void onProgress(int progress) {
                    Logger.debug("下载音频文件 progress:" + progress);
                }
            });
        }
        return true;
    }

    public void shareAudio(int index) {
        Audio audio = getAudio(index);
        share(audio, "audio");
    }

    /**
     * Choosing the entry whose label matches the string resource clears parentName, moving the
     * item to the top level. Records with no id are saved at once; synced records are saved only
     * after the server confirms, taking parentId from the reply.
     */
    public void moveAudio(final int index, String name) {
        final Audio item = getAudioList().get(index);
        if (TextUtils.equals(name, getContext().getString(2131755379))) {
            item.setParentName("");
        } else {
            item.setParentName(name);
        }
        if (TextUtils.isEmpty(item.getId())) {
            saveAudioRecord(item);
        } else {
            syncApi.moveAudio(item.getId(), item.getParentName(), new DataCallback<Audio>() {
                @Override
                public void onDeliver(Audio result) {
                    if (!isResponseValid(result)) {
                        return;
                    }
                    if (result.isSuccess()) {
                        item.setParentId(result.getParentId());
                        saveAudioRecord(item);
                    } else {
                        getView().showErrorMessage(result.getErrorReason());
                    }
                }
            });
        }
    }

    /**
     * Shared by both branches of moveAudio: saves the row, refreshes it in the list, shows a toast
     * and posts type 5.
     */
    public final void saveAudioRecord(Audio item) {
        AudioMapper.dbOperator().update(item);
        updateItem(item);
        getView().showToast(2131755235);
        EventBus.getDefault().post(item.setType(5));
    }



    /**
     * Rejects a name already used by a record of the same kind (folder or file), with a different
     * toast for each. Synced records are renamed on the server first and locally only on success;
     * the loading view is hidden on every reply, including invalid ones.
     */
    public void renameAudio(final int index, final String name) {
        Audio audio = getAudio(index);
        if (findFolderByName(name, audio.isFolder()) != null) {
            if (audio.isFolder()) {
                getView().showToast(2131755231);
            } else {
                getView().showToast(2131755236);
            }
            return;
        }
        if (TextUtils.isEmpty(audio.getId())) {
            renameLocal(index, name);
        } else {
            getView().showLoading();
            syncApi.renameAudio(audio.getId(), name, audio.isFolder(), new DataCallback<BaseProtocol>() {
                @Override
                public void onDeliver(BaseProtocol result) {
                    getView().hideLoading();
                    if (!isResponseValid(result)) {
                        return;
                    }
                    if (result.isSuccess()) {
                        renameLocal(index, name);
                    } else {
                        getView().showErrorMessage(result.getErrorReason());
                    }
                }
            });
        }
    }

    /**
     * For a folder, each child's parentName is rewritten before the folder's own name changes,
     * because findChildren finds children by the folder's current name. For a file, the file is
     * renamed on disk, and the old path is kept if FileUtil returns an empty one.
     */
    public final void renameLocal(int index, String newName) {
        Audio audio = getAudio(index);
        if (audio.isFolder()) {
            List<Audio> audios = findChildren(audio.getName());
            for (Audio child : audios) {
                child.setParentName(newName);
                AudioMapper.dbOperator().update(child);
            }
        } else {
            String newPath = FileUtil.renameFile(audio.getPath(), newName);
            if (!TextUtils.isEmpty(newPath)) {
                Logger.debug("设置新路径:" + newPath);
                audio.setPath(newPath);
            }
        }
        audio.setName(newName);
        AudioMapper.dbOperator().update(audio);
        getView().onRenamed(audio);
        EventBus.getDefault().post(audio.setType(4));
    }

    /**
     * A record with an id is deleted on the server first; local deletion happens only on success.
     */
    public void delete(final int index) {
        final Audio audio = getAudio(index);
        if (TextUtils.isEmpty(audio.getId())) {
            deleteLocal(index);
        } else {
            syncApi.delete(audio.getId(), new DataCallback<BaseProtocol>() {
                @Override
                public void onDeliver(BaseProtocol result) {
                    if (!isResponseValid(result)) {
                        return;
                    }
                    if (result.isSuccess()) {
                        deleteLocal(index);
                    } else {
                        getView().showErrorMessage(result.getErrorReason());
                    }
                }
            });
        }
    }

    /**
     * Keeps playPosition on the same track after the row at index is removed. Deleting the playing
     * row stops playback and sets it to -1; deleting a row above it moves it down by one. Example:
     * playing 5 and deleting 2 gives 4, while deleting 7 leaves 5.
     */
    public final void deleteLocal(int index) {
        if (index == getPlayPosition()) {
            getView().stopPlay(index);
            playPosition = -1;
        } else {
            if (playPosition != -1 && index < playPosition) {
                playPosition--;
            }
        }
        Audio audio = getAudio(index);
        // Children and their files are removed before the folder itself.
        if (audio.isFolder()) {
            List<Audio> audios = findChildren(audio.getName());
            for (Audio child : audios) {
                AudioMapper.dbOperator().delete(child);
                deleteLocalFile(child);
            }
        }
        AudioMapper.dbOperator().delete(audio);
        deleteLocalFile(audio);
        EventBus.getDefault().post(audio.setType(6));
    }

    /**
     * Removes the file on disk only for a non-folder record that has a path and whose file exists;
     * folders have no file.
     */
    public final void deleteLocalFile(Audio audio) {
        if (audio.isFolder()) {
            return;
        }
        if (TextUtils.isEmpty(audio.getPath())) {
            return;
        }
        File audioFile = new File(audio.getPath());
        if (!audioFile.exists()) {
            return;
        }
        Logger.debug("删除文件:" + audioFile.getPath());
        audioFile.delete();
    }

    /**
     * Returns non-folder records whose parentName equals the given name, newest first by
     * createTime; folders are never returned, so nested folders are not followed.
     */
    public List<Audio> findChildren(String parentName) {
        return AudioMapper.dbOperator().findBy(new QueryAction() {
            @Override
            public void build(QueryBuilder qb) {
                qb.where(AudioDao.Properties.Folder.eq(false), AudioDao.Properties.ParentName.eq(parentName));
                qb.orderDesc(AudioDao.Properties.CreateTime);
            }
        });
    }

    /**
     * isFolder chooses whether folders or files are searched; returns the first exact name match,
     * or null.
     */
    public Audio findFolderByName(final String name, final boolean isFolder) {
        return AudioMapper.dbOperator().findFirstBy(new QueryAction() {
            @Override
            public void build(QueryBuilder qb) {
                qb.where(AudioDao.Properties.Name.eq(name), AudioDao.Properties.Folder.eq(isFolder));
            }
        });
    }

    /**
     * Top-level folders (parentName null or empty) owned by the current user or by no one (userId
     * null or empty), newest first; greenDAO joins the separate where and whereOr calls with AND.
     * A non-empty name goes to LIKE as given, so the caller supplies any % wildcards.
     */
    public List<Audio> findFolders(final String name) {
        return AudioMapper.dbOperator().findBy(new QueryAction() {
            @Override
            public void build(QueryBuilder qb) {
                if (!TextUtils.isEmpty(name)) {
                    qb.where(AudioDao.Properties.Name.like(name));
                }
                qb.where(AudioDao.Properties.Folder.eq(true));
                qb.whereOr(AudioDao.Properties.ParentName.isNull(), AudioDao.Properties.ParentName.eq(""));
                qb.whereOr(AudioDao.Properties.UserId.isNull(), AudioDao.Properties.UserId.eq(""), AudioDao.Properties.UserId.eq(getUser().getId()));

                qb.orderDesc(AudioDao.Properties.CreateTime);
                Logger.debug("getFolderList getList：" + getUser().getId());
            }
        });
    }

    public void startActivityWithForm(Class<? extends Activity> clazz, Form form) {
        getView().openActivityWithForm(clazz, form);
    }

}
