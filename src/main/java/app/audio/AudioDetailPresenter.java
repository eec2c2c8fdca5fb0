/*
 * Backs the screen for one recording. loadAudio reads it from the local database by local id,
 * builds the tool items and asks the server for its current state. refreshAudio merges server
 * fields into the local object, saves it, and posts it on the EventBus when the task state
 * changed; resetConvert cancels the server task and clears the converted text locally.
 * parseTextLines turns stored JSON into TextLine entries for the view. refreshAudio,
 * buildHomeItems and resetConvert all use the audio field, so loadAudio must have found a row
 * first.
 */
package app.audio;

import android.text.TextUtils;

import app.api.AudioTaskApi;
import app.api.ServiceLocator;
import app.media.AudioUtils;
import app.net.DataCallback;
import app.ui.IView;
import app.ui.VipFeatureBase;
import app.view.TextLinesView;
import com.app.dao.mapper.AudioMapper;
import com.app.dao.module.Audio;
import com.app.module.BaseProtocol;
import com.app.module.protocol.bean.TextLine;
import com.tormeza.recorder.module.HomeItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AudioDetailPresenter extends VipFeatureBase {

    private Audio audio;
    private List<HomeItem> items;
    private TextLinesView view;
    private AudioTaskApi taskApi;
    private List<TextLine> textLines;
    private Gson gson = new Gson();

    public AudioDetailPresenter(TextLinesView v) {
        view = v;
        items = new ArrayList<>();
        taskApi = ServiceLocator.getAudioTaskApi();
        textLines = new ArrayList<>();
    }

    /**
     * 获取一条数据
     */
    public void refreshAudio() {
        // Returns without a request when no user is logged in or the recording has no server id.
        if (!isUserLoggedIn()) return;
        if (TextUtils.isEmpty(audio.getId())) return;
        taskApi.getAudioDetail(audio.getId(), new DataCallback<Audio>() {
            @Override
            public void onDeliver(Audio resp) {
                if (checkResponse(resp)) {
                    if (resp.isSuccess()) {
                        audio.setName(resp.getName());
                        audio.setParentName(resp.getParentName());
                        // Name and parent name are always copied. Converted texts are copied only
                        // when the task state differs, and only then is the audio posted as an
                        // event with its type set to 4. The database row is updated in both cases.
                        if (audio.getTaskState() != resp.getTaskState()) {
                            audio.setTaskState(resp.getTaskState());
                            audio.setConvertText(resp.getConvertText());
                            audio.setConvertTextEn(resp.getConvertTextEn());
                            org.greenrobot.eventbus.EventBus.getDefault().post(audio.setType(4));
                        }
                        AudioMapper.dbOperator().update(audio);
                    } else {
                        view.showError(resp.getErrorReason());
                    }
                }
            }
        });
    }


    /**
     * Rebuilds the three items from fixed resource ids. Only the middle item's enabled flag
     * depends on AudioUtils.isTaskDone, so call this again after the task state changes.
     */
    public void buildHomeItems() {
        items.clear();
        boolean enable = AudioUtils.isTaskDone(audio);
        items.add(new HomeItem(2131755179, 2131558434,true));
        items.add(new HomeItem(2131755170, 2131558432,2131558431,enable));
        items.add(new HomeItem(2131755566, 2131558443,true));
    }

    public Audio getCurrentAudio() {
        return audio;
    }

    public HomeItem getItem(int position) {
        return items.get(position);
    }

    public List<HomeItem> getItems() {
        return items;
    }

    public void onItemClick(HomeItem item) {
        view.openTool(item);
    }

    @Override
    public IView getView() {
        return view;
    }

    /**
     * 处理文字
     */
    public void parseTextLines(String text, boolean convert) {
        // Null or empty text leaves both textLines and the view unchanged, and invalid JSON makes
        // Gson throw JsonSyntaxException. A JSON null or an empty array still replaces the stored
        // list but shows nothing.
        if (TextUtils.isEmpty(text)) return;
        textLines = gson.fromJson(text.trim(), new TypeToken<List<TextLine>>() {
        }.getType());
        if (textLines != null && !textLines.isEmpty()) {
            view.showLines(textLines, convert);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void loadAudio(long localId) {
        audio = AudioMapper.dbOperator().findFirstById(localId);
        if (audio == null) {
            // A missing row puts the local id in the error message, skips building items and
            // refreshing, and leaves audio null.
            view.showError("录音不存在 联系客服:" + localId);
        } else {
            buildHomeItems();
            refreshAudio();
        }
    }

    /**
     * Reloads from the database only a recording with no server id, keyed by its local id. If the
     * row is gone, audio becomes null.
     */
    public void refreshLocalAudio() {
        if (audio == null) return;
        if (!TextUtils.isEmpty(audio.getId())) {
            return;
        }
        audio = AudioMapper.dbOperator().findFirstById(audio.getLocalId());
    }

    /**
     * On success, sets the task state to 0 and empties both converted texts, saves the row, and
     * then asks the view to show its empty state.
     */
    public void resetConvert() {
        taskApi.cancelAudioTask(audio.getId(), new DataCallback<BaseProtocol>() {
            @Override
            public void onDeliver(BaseProtocol resp) {
                if (checkResponse(resp)) {
                    if (resp.isSuccess()) {
                        audio.setTaskState(0);
                        audio.setConvertText("");
                        audio.setConvertTextEn("");
                        AudioMapper.dbOperator().update(audio);
                        view.showEmpty();
                    } else {
                        view.showError(resp.getErrorReason());
                    }
                }
            }
        });
    }


}
