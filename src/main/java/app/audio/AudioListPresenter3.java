/*
 * Keeps the in-memory list of Audio records for a main page in step with the local database and
 * with later move, update, delete, recording and import events. loadAudios replaces the list with
 * a query result and remembers the search key. The event handlers find entries by local id, then
 * patch, remove or prepend them in place and tell the view whether the list is empty. The type
 * field turns on folder mode when it is 1, which changes both the query and how moves are applied.
 */
package app.audio;

import android.text.TextUtils;

import app.util.Logger;
import app.view.MainPageView;
import app.view.MainView;
import com.app.dao.mapper.AudioMapper;
import com.app.dao.module.Audio;
import com.app.dao.module.AudioDao;
import com.tormeza.recorder.R;
import com.luck.picture.lib.entity.LocalMedia;
import dao.QueryAction;

import java.util.ArrayList;
import java.util.List;

public class AudioListPresenter3 extends AudioListPresenter {
    public MainPageView view;
    public List<Audio> audios;
    /**
     * Last key passed to loadAudios; onMoveSuccess reuses it so a reload keeps the same filter.
     */
    public String searchKey;
    /**
     * Defaults to 0; only the value 1 counts as folder mode in isFolderMode.
     */
    public int type = 0;

    public AudioListPresenter3(MainPageView view) {
        this.view = view;
        audios = new ArrayList<>();
    }

    /**
     * In folder mode the moved entry stays in the list and only its parent fields change.
     * Otherwise the list is reloaded, because the entry may no longer belong to the current path.
     */
    public void onMoveSuccess(Audio audio) {
        if (isFolderMode()) {
            Audio find = findByLocalId(audio.getLocalId());
            if (find == null) {
                Logger.debug("moveFileSuccess Audio未找到：" + audio);
                return;
            }
            find.setParentName(audio.getParentName());
            find.setParentId(audio.getParentId());
        } else {
            loadAudios(searchKey);
        }
    }

    /**
     * Copies the server-side fields onto the matching in-memory entry; an update with no match is
     * only logged.
     */
    public void onAudioUpdated(Audio audio) {
        Audio find = findByLocalId(audio.getLocalId());
        if (find == null) {
            Logger.debug("updateAudio Audio未找到：" + audio);
            return;
        }
        find.setId(audio.getId());
        find.setName(audio.getName());
        find.setFileUrl(audio.getFileUrl());
        find.setTaskState(audio.getTaskState());
        find.setConvertText(audio.getConvertText());
        find.setConvertTextEn(audio.getConvertTextEn());
        view.updateEmptyState(audios.isEmpty());
    }

    @Override
    public Audio getAudio(int position) {
        // Out-of-range positions give null instead of throwing, including the -1 that the play
        // state uses for none.
        if (position >= 0 && position < audios.size()) {
            return audios.get(position);
        }
        return null;
    }

    /**
     * The folder is written to the database first and then prepended, so it shows first, as in the
     * newest-first order of loadAudios.
     */
    public void createFolder(String folderName) {
        Audio folderAudio = new Audio();
        folderAudio.setFolder(true);
        folderAudio.setName(folderName);
        folderAudio.setCreateTime(System.currentTimeMillis());
        folderAudio.setUserId(getUser().getId());
        AudioMapper.dbOperator().create(folderAudio);
        audios.add(0, folderAudio);
        view.updateEmptyState(audios.isEmpty());
    }

    public void onDeleteSuccess(Audio audio) {
        Audio find = findByLocalId(audio.getLocalId());
        if (find == null) {
            Logger.debug("deleteFileSuccess Audio未找到：" + audio);
            return;
        }
        audios.remove(find);
        view.updateEmptyState(audios.isEmpty());
    }

    public void loadAudios(final String key) {
        this.searchKey = key;
        // The whole list object is replaced, so a reference taken earlier from getAudioList does
        // not see later changes.
        audios = AudioMapper.dbOperator().findBy(new QueryAction() {
            @Override
            public void build(org.greenrobot.greendao.query.QueryBuilder query) {
                // Folder mode lists every non-folder record on any path and ignores the key.
                // Otherwise records are limited to the current path, where an empty path matches a
                // null or empty ParentName, and then filtered by a name substring.
                if (isFolderMode()) {
                    query.where(AudioDao.Properties.Folder.eq(false));
                } else {
                    if (TextUtils.isEmpty(currentPath)) {
                        query.whereOr(AudioDao.Properties.ParentName.isNull(),
                                AudioDao.Properties.ParentName.eq(""));
                    } else {
                        query.where(AudioDao.Properties.ParentName.eq(currentPath));
                    }
                    if (!TextUtils.isEmpty(key)) {
                        query.where(AudioDao.Properties.Name.like("%" + key + "%"));
                    }
                }
                // Records with no user id are listed for every user, alongside the current user's
                // own.
                query.whereOr(AudioDao.Properties.UserId.isNull(),
                        AudioDao.Properties.UserId.eq(""),
                        AudioDao.Properties.UserId.eq(getUser().getId()));
                query.orderDesc(AudioDao.Properties.CreateTime);
                Logger.debug("findAll parentName:" + currentPath + " key：" + key + " UserId：" + getUser().getId());
            }
        });
        Logger.debug("findAll size:" + audios.size());
        view.updateEmptyState(audios.isEmpty());
    }

    /**
     * Linear scan that returns the first match, or null when no entry has that local id.
     */
    public final Audio findByLocalId(long localId) {
        for (Audio audio : audios) {
            if (audio.getLocalId() == localId) {
                return audio;
            }
        }
        return null;
    }

    /**
     * Children with a server id count as uploaded. Example: 5 children, 3 with ids, gives "(3/5)";
     * no children gives an empty string.
     */
    public String getUploadProgressText(String folderName) {
        List<Audio> list = findChildren(folderName);
        if (list != null && list.size() > 0) {
            int count = 0;
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).getId())) {
                    count++;
                }
            }
            return "(" + count + "/" + list.size() + ")";
        }
        return "";
    }

    /**
     * Saves the recording under the current path, prepends the stored copy and returns it, so the
     * caller holds the same object as the list.
     */
    public Audio addRecording(Audio recorderAudio) {
        Audio snapshot = saveAudioPathWithName(recorderAudio.getPath(), recorderAudio.getName(), recorderAudio.getDuration(), currentPath);
        view.showToast(R.string.recording_save_success);
        audios.add(0, snapshot);
        view.updateEmptyState(audios.isEmpty());
        return snapshot;
    }

    /**
     * Each item is prepended in turn, so the last imported item ends up first. A null or empty
     * list does nothing, not even an empty-state update.
     */
    public void importMedia(List<LocalMedia> mediaList) {
        if (mediaList != null && mediaList.size() > 0) {
            for (int i = 0; i < mediaList.size(); i++) {
                LocalMedia local = mediaList.get(i);
                Audio audio = saveAudioPathWithParent(local.getRealPath(), local.getDuration(), currentPath);
                Logger.debug("导入文件:" + local);
                audios.add(0, audio);
            }
            view.updateEmptyState(audios.isEmpty());
        }
    }

    public void showFileContextMenu(int position) {
        view.showFileContextMenu(position);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void showShareOptions(int position) {
        view.showShareOptions(position);
    }

    @Override
    public MainView getView() {
        return view;
    }

    @Override
    public List<Audio> getAudioList() {
        return audios;
    }

    public int getType() {
        return type;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public boolean isFolderMode() {
        return type == 1;
    }

    public void onItemClick(int position) {
        openItem(position, 1000);
    }
}
