/*
 * Lists local, non-folder audios newest first for the current user or with no owner, and lets the
 * user pick them in a numbered order. The picked audios go to the view in that order for merging.
 * selectedCount and each Audio's selectIndex together keep the pick order numbered 1 to
 * selectedCount without gaps, with 0 meaning unpicked. A picked audio with no local path is
 * downloaded first through the inherited downloadFile, and onDownloadSuccess stores its path so
 * that a later mergeSelected can proceed.
 */
package app.audio;

import android.text.TextUtils;

import app.util.Logger;
import app.view.AudioListView;
import app.view.CommonView;
import com.app.dao.mapper.AudioMapper;
import com.app.dao.module.Audio;
import com.app.dao.module.AudioDao;
import dao.QueryAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AudioMergePresenter extends PlayablePresenter {

    public AudioListView view;
    public List<Audio> audioList;
    /**
     * The number of picked audios, which is also the highest selectIndex in use.
     */
    public int selectedCount;

    public AudioMergePresenter(AudioListView view) {
        this.view = view;
        audioList = new ArrayList<>();
    }

    @Override
    public void onDownloadSuccess(int position) {
        Audio audio = getAudio(position);
        // Recording the download location as the path means mergeSelected no longer treats this
        // audio as missing a local file.
        audio.setPath(audio.getDownSavePath());
        //保存音频
        AudioMapper.dbOperator().update(audio);
        view.hideProgress();
        view.showToast("音频下载成功，请继续合并");
    }

    @Override
    public Audio getAudio(int position) {
        if (position >= 0 && position < audioList.size()) {
            return audioList.get(position);
        }
        return null;
    }

    public List<Audio> getAudioList() {
        return audioList;
    }

    public void loadAudioList() {
        // The list is replaced by a fresh query result rather than merged with the old one.
        audioList = AudioMapper.dbOperator().findBy(new QueryAction() {
            @Override
            public void build(org.greenrobot.greendao.query.QueryBuilder builder) {
                builder.where(AudioDao.Properties.Folder.eq(false));
                org.greenrobot.greendao.Property property = AudioDao.Properties.UserId;
                // An audio matches when its user id is null, empty, or equal to the current user's
                // id.
                builder.whereOr(property.isNull(), property.eq("")
                        , property.eq(getCurrentUser().getId()));
                //按照创建时间排序
                builder.orderDesc(AudioDao.Properties.CreateTime);
                Logger.d("findAll UserId：" + getCurrentUser().getId());
            }
        });
        Logger.d("findAll size:" + audioList.size() + " list:" + audioList);
        view.setListEmpty(audioList.isEmpty());
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void toggleSelect(int position) {
        Audio recordItem = getAudio(position);
        if (recordItem.isSelect()) {
            int deletedIndex = recordItem.getSelectIndex();
            // With A=1, B=2, C=3 and a count of 3, unpicking B (2 < 3) moves C to 2, sets B to 0
            // and leaves a count of 2; unpicking the last number needs no shift.
            if (deletedIndex < selectedCount) {
                //不是最后一个删除，其他有序，变更顺序
                for (int i = 0; i < audioList.size(); i++) {
                    int index = audioList.get(i).getSelectIndex();
                    if (index != 0 && index > deletedIndex) {
                        audioList.get(i).setSelectIndex(index - 1);
                    }
                }
            }
            //清除当前项的顺序
            audioList.get(position).setSelectIndex(0);
            //总数-1
            selectedCount--;
        } else {
            //设置顺序，和变更总数
            recordItem.setSelectIndex(++selectedCount);
        }
        // The flag is flipped only after the branch above, which read the old value to choose
        // between picking and unpicking.
        recordItem.setSelect(!recordItem.isSelect());
        view.onSelectionChanged(position);
    }

    /**
     * The first selected item without a local path starts a download and ends the call without
     * merging, so each call starts at most one download.
     */
    public void mergeSelected() {
        List<Audio> list = new ArrayList<>();
        for (int i = 0; i < audioList.size(); i++) {
            Audio recordItem = audioList.get(i);
            if (recordItem.isSelect()) {
                if (TextUtils.isEmpty(recordItem.getPath())) {
                    // The list position i is passed so that onDownloadSuccess can find the same
                    // audio through getAudio.
                    downloadFile(i, recordItem.getFileUrl(), recordItem.getDownSavePath());
                    return;
                }
                list.add(recordItem);
            }
        }
        // With zero or one ready audio, nothing is sent to the view.
        if (list.size() <= 1) {
            return;
        }
        //排序选择的项目
        Collections.sort(list, new Comparator<Audio>() {
            @Override
            public int compare(Audio o1, Audio o2) {
                // Sorting ascending by selectIndex restores pick order; the subtraction cannot
                // overflow because the indexes are small positive counts.
                return o1.getSelectIndex() - o2.getSelectIndex();
            }
        });
        view.mergeAudios(list);
    }

    @Override
    public CommonView getView() {
        return view;
    }
}
