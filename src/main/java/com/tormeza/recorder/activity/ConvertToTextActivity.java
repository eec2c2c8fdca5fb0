/*
 * Lets the user pick a recognition language for one audio and submit it for transcription. The
 * audio is read from the intent with parseResult and handed to AudioConvertPresenter, which also
 * backs the language list. The presenter calls back onLanguageSelected to redraw the list,
 * showDialects to open a DialectDialog, and onTaskSubmitted to close with RESULT_OK. The convert
 * button sends the remark and the speaker option; the back icon shares the same click handler.
 */
package com.tormeza.recorder.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.BaseActivity;
import com.app.dao.module.Audio;
import com.tormeza.recorder.R;

import app.adapter.AudioLanguageAdapter;
import app.api.ServiceLocator;
import app.audio.AudioConvertPresenter;
import app.dialog.DialectDialog;
import app.ui.BasePresenter;
import app.view.PlaybackView;

/**
 * 语音转文字：选择语言（方言、外语的箭头打开DialectDialog），检查余额，上传后提交转写。
 * The audio arrives as the form (AppRouterImpl "intentParam").
 */
public class ConvertToTextActivity extends BaseActivity implements PlaybackView, View.OnClickListener {

    public AudioConvertPresenter convertPresenter;
    public AudioLanguageAdapter adapter;

    @Override
    public BasePresenter getPresenter() {
        convertPresenter = new AudioConvertPresenter(this);
        return convertPresenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_convert_to_text);
        super.onCreateContent(savedInstanceState);
        setTitle(R.string.voice_to_text);
        setIconButton(R.id.iv_title_left, R.drawable.ic_back, this);
        // The audio may be null; the presenter still receives it, and only the name label is
        // skipped.
        Audio audio = ServiceLocator.getAppContext().parseResult(getIntent());
        convertPresenter.setAudio(audio);
        if (audio != null) {
            ((TextView) findViewById(R.id.audio_name)).setText(audio.getShowFileName() + "  " + audio.getDurationText());
        }
        RecyclerView list = findViewById(R.id.language_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on the presenter, which reports a choice through
        // onLanguageSelected; the whole list is then redrawn so both the old and the new selection
        // update.
        adapter = new AudioLanguageAdapter(convertPresenter);
        list.setAdapter(adapter);
        findViewById(R.id.btn_convert).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_convert) {
            // The remark is handed over before convert is called, so convert sees the text as it
            // stands at the moment of the click.
            convertPresenter.setRemark(((EditText) findViewById(R.id.et_remark)).getText().toString());
            // The speaker checkbox becomes 1 when checked and 0 otherwise, so a checked box gives
            // convert(1).
            convertPresenter.convert(((CheckBox) findViewById(R.id.cb_speaker)).isChecked() ? 1 : 0);
        } else {
            // Only the convert button and the title's back icon use this listener, so any other id
            // means back.
            finish();
        }
    }

    @Override
    public void onLanguageSelected(int position) {
        adapter.notifyDataSetChanged();
    }

    /**
     * The arrow of the dialect and foreign-language rows: their list of languages.
     */
    @Override
    public void showDialects(String key) {
        new DialectDialog(this, key).show();
    }

    /**
     * 转写任务已提交，回到详情页
     */
    @Override
    public void onTaskSubmitted() {
        showToast(R.string.v2t_task_submit);
        // RESULT_OK tells the opening page that a task was submitted before this page closes.
        setResult(RESULT_OK);
        finish();
    }
}
