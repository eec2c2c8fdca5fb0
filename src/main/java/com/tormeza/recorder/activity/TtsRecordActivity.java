/*
 * Lists the user's compose records and lets one be used. The presenter loads the records and owns
 * the list, and the adapter reads rows through that same presenter. setListEmpty refreshes the
 * list and toggles the empty view. openCompose decides how to hand a record on, depending on
 * whether this page was opened for a result.
 */
package com.tormeza.recorder.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.BaseActivity;
import com.app.module.protocol.bean.AudioCompose;
import com.tormeza.recorder.R;

import app.adapter.AudioComposeAdapter;
import app.api.ServiceLocator;
import app.audio.AudioComposePresenter2;
import app.ui.BasePresenter;
import app.view.ProgressView;

/**
 * 合成记录（/api/audioCompose/list）。“使用”一条记录：由文字转语音页打开时交回给它，否则带着记录打开文字转语音页。
 */
public class TtsRecordActivity extends BaseActivity implements ProgressView {

    public AudioComposePresenter2 presenter;
    public RecyclerView recyclerView;
    public AudioComposeAdapter adapter;

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new AudioComposePresenter2(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tts_record);
        super.onCreateContent(savedInstanceState);
        recyclerView = findViewById(R.id.tts_record_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the presenter, not a list, so reloaded records show once
        // notifyDataSetChanged runs.
        adapter = new AudioComposeAdapter(presenter);
        recyclerView.setAdapter(adapter);
        presenter.loadComposes();
    }

    @Override
    public void addViewAction() {
        setTitle(R.string.compose_record);
        setLeftPic(R.mipmap.back_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * true when there is no record.
     */
    @Override
    public void setListEmpty(boolean empty) {
        adapter.notifyDataSetChanged();
        // INVISIBLE, not GONE, keeps the empty view's space in the layout while it is hidden.
        findViewById(R.id.empty_layout).setVisibility(empty ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Opens the record at the position.
     */
    @Override
    public void openCompose(int position) {
        AudioCompose compose = presenter.getCompose(position);
        // getCallingActivity is non-null only when this page was started for a result; then the
        // record goes back through "intentParam", otherwise a compose page opens with it. Both
        // paths finish this page.
        if (getCallingActivity() != null) {
            ServiceLocator.getAppContext().putData("intentParam", compose);
            setResult(RESULT_OK);
        } else {
            goTo(AudioComposeActivity.class, compose);
        }
        finish();
    }
}
