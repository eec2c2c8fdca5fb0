/*
 * Hosts SelectFileFragment so the user can pick an audio from the device, then returns it to the
 * opener. Both fragment callbacks end in onAudioPicked, which stores the audio, sets RESULT_OK and
 * closes.
 */
package com.tormeza.recorder.activity;

import android.os.Bundle;

import com.app.base.BaseActivity;
import com.app.dao.module.Audio;
import com.tormeza.recorder.R;
import com.tormeza.recorder.fragment.SelectFileFragment;

import app.api.ServiceLocator;

/**
 * 导入外部音频: the device's audio (SelectFileFragment with the label "ImportFile": storage permission, then
 * a media store scan). The picked audio goes back to the opener as the router's form ("intentParam", read
 * with parseResult) with RESULT_OK.
 */
public class ImportFileActivity extends BaseActivity implements SelectFileFragment.AudioSelectListener {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_import_file);
        super.onCreateContent(savedInstanceState);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, new SelectFileFragment(this, "ImportFile", true)).commit();
    }

    @Override
    public void addViewAction() {
        setTitle(R.string.import_file);
        setLeftPic(R.mipmap.back_icon, v -> finish());
    }

    @Override
    public void onAudioPicked(Audio audio) {
        // The audio travels through the app context, not the result intent; setResult below
        // carries no data.
        ServiceLocator.getAppContext().putData("intentParam", audio);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAudioPickedWithText(Audio audio, String text) {
        // The text is dropped; this page returns only the audio.
        onAudioPicked(audio);
    }
}
