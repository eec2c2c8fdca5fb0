/*
 * Submits a recorded Audio for speech-to-text conversion. convert first checks a minimum duration
 * against the user's two remaining balances. It uploads the audio when it lacks a server id or
 * file URL, and otherwise picks a recognition backend from the selected language and calls the
 * inherited syncApi.convertToText. Upload completion arrives in onSyncSuccess, which reruns
 * convert with the style saved in selectedIndex. Results are written to the local database through
 * AudioMapper and reported to the PlaybackView.
 */
package app.audio;

import android.text.TextUtils;

import app.net.DataCallback;
import app.ui.BaseView;
import app.view.PlaybackView;
import com.app.dao.mapper.AudioMapper;
import com.app.dao.module.Audio;
import com.app.module.protocol.bean.BaseUser;
import com.tormeza.recorder.R;
import com.tormeza.recorder.module.AudioLanguage;

import java.util.ArrayList;
import java.util.List;

public class AudioConvertPresenter extends AudioTransferPresenter {

    public PlaybackView view;
    public List<AudioLanguage> languages;
    public Audio audio;
    public String remark;
    /**
     * Remembers the style given to convert so that onSyncSuccess can resume the same conversion
     * after an upload.
     */
    public int selectedIndex;

    public AudioConvertPresenter(PlaybackView view) {
        this.view = view;
        initLanguages();
    }

    public void convert(int style) {
        // With no audio set, only a toast is shown and no balance check or request happens.
        if (audio == null) {
            view.showToastRes(R.string.play_nothing);
            return;
        }
        //检测余额
        long duration = audio.getDuration();
        // Short audio is charged as at least 60000, so 20000 is checked as 60000 while 90000 stays
        // 90000.
        if (duration < 60000L) {
            duration = 60000L;
        }
        BaseUser user = getCurrentUser();
        // The error dialog appears only when both balances fall short; either getDuration or
        // getMonthDuration reaching the required amount lets the conversion go on.
        if (user.getDuration() < duration && user.getMonthDuration() < duration) {
            getAppContext().getRequestHelper().showErrorDialog(getContext().getString(R.string.task_audio_empty)
                    , "app://recharge/vip");
            return;
        }
        // Stored before the possible upload so that the retry from onSyncSuccess uses the same
        // style.
        selectedIndex = style;
        // A missing id or file URL sends the audio to uploadFile instead, and conversion continues
        // later from onSyncSuccess.
        if (TextUtils.isEmpty(audio.getId()) || TextUtils.isEmpty(audio.getFileUrl())) {
            //同步到服务端
            uploadFile(audio, "audioConverText");
            return;
        }
        //不同语言使用不同的识别引擎
        view.showProgressMessage(R.string.audio_transfer_audio);
        // A selected language must exist here, because getSelectedLanguage returns null when none
        // is selected and getKey is called on the result.
        AudioLanguage language = getSelectedLanguage();
        String lang = language.getKey();
        String sceneGroup;
        // "dialect" and "ForeignLanguage" go to the "ali" scene group; every other key, such as
        // "cn" or "en", goes to "tencent".
        if (TextUtils.equals(lang, "dialect") || TextUtils.equals(lang, "ForeignLanguage")) {
            sceneGroup = "ali";
        } else {
            sceneGroup = "tencent";
        }
        syncApi.convertToText(audio.getId(), sceneGroup, style, lang
                , remark, new DataCallback<Audio>() {
                    @Override
                    public void onDeliver(Audio audio) {
                        view.hideProgress();
                        if (!checkCallbackData(audio)) {
                            return;
                        }
                        if (audio.isSuccess()) {
                            // On success the local record's task state becomes 1 and is saved
                            // before the view is told the task was submitted.
                            AudioConvertPresenter.this.audio.setTaskState(1);
                            AudioMapper.dbOperator().update(AudioConvertPresenter.this.audio);
                            view.onTaskSubmitted();
                        } else {
                            // For error code -303, the response's task state and both converted
                            // texts are copied onto the local record and saved before the reason
                            // is toasted; any other error only toasts.
                            if (audio.getErrorCode() == -303) {
                                AudioConvertPresenter.this.audio.setTaskState(audio.getTaskState());
                                AudioConvertPresenter.this.audio.setConvertText(audio.getConvertText());
                                AudioConvertPresenter.this.audio.setConvertTextEn(audio.getConvertTextEn());
                                AudioMapper.dbOperator().update(AudioConvertPresenter.this.audio);
                                view.showToast(audio.getErrorReason());
                            } else {
                                view.showToast(audio.getErrorReason());
                            }
                        }
                    }
                });
    }

    public AudioLanguage getSelectedLanguage() {
        // Returns the first entry marked selected, or null if none is.
        for (AudioLanguage language : languages) {
            if (language.isSelected()) {
                return language;
            }
        }
        return null;
    }

    /**
     * Being final, this method cannot be overridden, which matters because the constructor calls
     * it; only the "cn" entry is built with the extra true argument.
     */
    public final void initLanguages() {
        languages = new ArrayList<>();
        languages.add(new AudioLanguage("cn", R.string.audio_language_cn
                , 2131558511, true));
        languages.add(new AudioLanguage("en", R.string.audio_language_en
                , 2131558513));
        languages.add(new AudioLanguage("dialect", R.string.audio_language_dialect
                , 2131558512));
        languages.add(new AudioLanguage("ForeignLanguage", R.string.audio_language_foreign
                , 2131558514));
    }

    public void selectLanguage(int position) {
        // Clearing every entry first leaves exactly one selected afterwards; an out-of-range
        // position throws IndexOutOfBoundsException after all entries are already cleared.
        for (AudioLanguage language : languages) {
            language.setSelected(false);
        }
        languages.get(position).setSelected(true);
        view.onLanguageSelected(position);
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    @Override
    public void onSyncSuccess(Audio audio) {
        // The uploaded audio argument is ignored; convert runs again on the field, rechecking the
        // audio, the balance and the id and file URL.
        convert(selectedIndex);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void showDialects(String languageKey) {
        view.showDialects(languageKey);
    }

    public Audio getCurrentAudio() {
        return audio;
    }

    public List<AudioLanguage> getLanguages() {
        return languages;
    }
}
