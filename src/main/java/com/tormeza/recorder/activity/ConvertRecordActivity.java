/*
 * Shows the user's audio conversion tasks in a vertical list. AudioTaskPresenter is created in
 * getPresenter, set as the adapter's data source, and asked to load once the list is built. It
 * answers through setListEmpty, which toggles the empty layout and redraws the list.
 */
package com.tormeza.recorder.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.BaseActivity;
import com.tormeza.recorder.R;
import com.tormeza.recorder.adapter.ConvertRecordAdapter;

import app.audio.AudioTaskPresenter;
import app.ui.BasePresenter;
import app.view.EnableView;

/** The user's conversion tasks (/api/audio/taskList). */
public class ConvertRecordActivity extends BaseActivity implements EnableView {
    public AudioTaskPresenter presenter;
    public ConvertRecordAdapter adapter;

    @Override
    public BasePresenter getPresenter() {
        presenter = new AudioTaskPresenter(this);
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record_list);
        super.onCreateContent(savedInstanceState);
        setTitle(R.string.convert_text_record);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConvertRecordAdapter();
        // The rows come from the presenter, which is why setListEmpty only has to call
        // notifyDataSetChanged to show a new result.
        adapter.dataSource = presenter;
        list.setAdapter(adapter);
        // Loading starts only after the adapter exists and is attached, because setListEmpty calls
        // adapter.notifyDataSetChanged.
        presenter.loadTasks();
    }

    @Override
    public void setListEmpty(boolean empty) {
        findViewById(R.id.empty_layout).setVisibility(empty ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }
}
