/*
 * Lets the user edit the speed, volume, language and codec of an AudioCompose in a bottom sheet.
 * The constructor copies the current values into two seek bars and two pairs of selectable text
 * views. Taps on a pair only move the selection. Values are written back into the same
 * AudioCompose object only when OK is pressed, after which the dialog closes. Cancel, the back key
 * or an outside tap closes it without changing the object, and no callback is raised, so the
 * caller reads the result from the object it passed in.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.module.protocol.bean.AudioCompose;
import com.tormeza.recorder.R;
import com.xw.repo.BubbleSeekBar;

import app.ui.ThemedDialog;

public class ComposeSettingsDialog extends ThemedDialog implements View.OnClickListener {

    public TextView langChinese;
    public TextView langEnglish;
    public TextView codecOption1;
    public TextView codecOption2;
    public BubbleSeekBar volumeSeekBar;
    public BubbleSeekBar speedSeekBar;
    public AudioCompose compose;

    /**
     * Works as a two-way toggle: 1 selects langChinese and 2 selects langEnglish, each clearing
     * the other, while any other value leaves both unselected.
     */
    public final void setLanguageSelected(int language){
        langChinese.setSelected(language == 1);
        langEnglish.setSelected(language == 2);
    }

    /**
     * Compares against the localized codec strings, so the stored codec must match those resources
     * exactly; null or any other value leaves both options unselected.
     */
    public final void setCodecSelected(String codec){
        codecOption1.setSelected(TextUtils.equals(codec, getContext().getString(R.string.audio_compose_mp3)));
        codecOption2.setSelected(TextUtils.equals(codec, getContext().getString(R.string.audio_compose_wav)));
    }

    public ComposeSettingsDialog(Context context, AudioCompose compose) {
        this(context, R.style.BottomDialogTheme, compose);
    }

    public ComposeSettingsDialog(Context context, int themeResId, AudioCompose compose) {
        super(context, themeResId);
        setContentView(R.layout.dialog_compose_settings);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.compose = compose;
        speedSeekBar = findViewById(R.id.seekbar_compose_speed);
        speedSeekBar.setProgress(compose.getSpeed());
        volumeSeekBar = findViewById(R.id.seekbar_compose_volume);
        volumeSeekBar.setProgress(compose.getVolume());
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.btn_compose_settings_ok).setOnClickListener(this);
        langChinese = findViewById(R.id.audio_compose_lang1);
        langEnglish = findViewById(R.id.audio_compose_lang2);
        codecOption1 = findViewById(R.id.audio_compose_codec1);
        codecOption2 = findViewById(R.id.audio_compose_codec2);
        setLanguageSelected(compose.getLanguage());
        setCodecSelected(compose.getCodec());
        langChinese.setOnClickListener(this);
        langEnglish.setOnClickListener(this);
        codecOption1.setOnClickListener(this);
        codecOption2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_cancel){
            dismiss();
        }else if(v.getId() == R.id.btn_compose_settings_ok){
            // The seek bar positions are read as floats and stored even when the user did not move
            // them.
            compose.setSpeed(speedSeekBar.getProgressFloat());
            compose.setVolume(volumeSeekBar.getProgressFloat());
            // If neither option is selected, which happens when the object held another value and
            // the user tapped neither, the language keeps its old value; the codec block below
            // works the same way.
            if (langChinese.isSelected()) {
                compose.setLanguage(1);
            } else if (langEnglish.isSelected()) {
                compose.setLanguage(2);
            }
            if (codecOption1.isSelected()) {
                compose.setCodec(getContext().getString(R.string.audio_compose_mp3));
            } else if (codecOption2.isSelected()) {
                compose.setCodec(getContext().getString(R.string.audio_compose_wav));
            }
            dismiss();
        }else if(v.getId() == R.id.audio_compose_lang1){
            setLanguageSelected(1);
        }else if(v.getId() == R.id.audio_compose_lang2){
            setLanguageSelected(2);
        }else if(v.getId() == R.id.audio_compose_codec1){
            setCodecSelected(getContext().getString(R.string.audio_compose_mp3));
        }else if(v.getId() == R.id.audio_compose_codec2){
            setCodecSelected(getContext().getString(R.string.audio_compose_wav));
        }
    }
}
