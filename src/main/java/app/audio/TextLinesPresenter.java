/*
 * Edits the converted text of an Audio as a list of TextLine objects. setAudio parses the audio's
 * convert text as a JSON array into textLines and starts editing when any line exists.
 * saveTextLines serializes the edited lines back into that text, sends the audio with editAudio,
 * and on success stores it locally through AudioMapper. setAudio must run before saveTextLines,
 * because saving reads both audio and textLines.
 */
package app.audio;

import android.text.TextUtils;

import app.api.AudioTaskApi;
import app.api.ServiceLocator;
import app.net.DataCallback;
import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.util.Logger;
import app.view.TextLinesListView;
import com.app.dao.mapper.AudioMapper;
import com.app.dao.module.Audio;
import com.app.module.BaseProtocol;
import com.app.module.protocol.bean.TextLine;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TextLinesPresenter extends VipFeatureBase {

    public TextLinesListView view;
    public AudioTaskApi taskApi;
    public Audio audio;
    public List<TextLine> textLines;
    /**
     * One Gson instance serves both parsing in setAudio and serializing in saveTextLines.
     */
    public Gson gson = new Gson();

    public TextLinesPresenter(TextLinesListView view) {
        this.view = view;
        taskApi = ServiceLocator.getAudioTaskApi();
    }

    public void saveTextLines(List<TextLine> textLines) {
        // The check is on the field filled by setAudio, not on the argument, so if setAudio found
        // no lines, editing just ends and nothing is sent.
        if (this.textLines == null || this.textLines.isEmpty()) {
            view.endEditing();
            return;
        }
        String json = gson.toJson(textLines);
        Logger.d("json:" + json);
        // The in-memory audio is changed before the request; if the server rejects it, the local
        // database is not updated.
        audio.setConvertText(json);
        view.showProgress();
        taskApi.editAudio(audio, new DataCallback<BaseProtocol>() {
            @Override
            public void onDeliver(BaseProtocol protocol) {
                view.hideProgress();
                if (!checkCallbackData(protocol)) {
                    return;
                }
                if (protocol.isSuccess()) {
                    // The local record is written only after the server has accepted the edit.
                    AudioMapper.dbOperator().update(audio);
                    view.endEditing();
                } else {
                    view.showToast(protocol.getErrorReason());
                }
            }
        });
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
        //读取分析结果
        String json = audio.getConvertText();
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // Whitespace around the stored text is trimmed before parsing.
        json = json.trim();
        // The anonymous TypeToken subclass carries the generic type List<TextLine>, which Gson
        // needs to build TextLine elements.
        textLines = gson.fromJson(json, new TypeToken<List<TextLine>>() {
        }.getType());
        // A JSON null or an empty array leaves editing unstarted.
        if (textLines == null || textLines.isEmpty()) {
            return;
        }
        view.startEditing(textLines);
    }

    public Audio getAudio() {
        return audio;
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
