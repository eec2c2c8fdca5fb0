/*
 * Shows a list of recommended apps loaded by AppListPresenter, which also holds the entries the
 * adapter and openApp read. The presenter calls back setListEmpty once the list is ready, and the
 * adapter's row buttons call openApp with a position. openApp prefers the app's launch intent and
 * otherwise falls back to a store URI.
 */
package com.tormeza.recorder.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.BaseActivity;
import com.app.module.protocol.bean.AppList;
import com.tormeza.recorder.R;

import app.adapter.AppListAdapter;
import app.audio.AppListPresenter;
import app.ui.BasePresenter;
import app.view.ToggleIntView;

/** Recommended apps; a row's button opens the app when it is installed, else its store page. */
public class AppListActivity extends BaseActivity implements ToggleIntView {
    public AppListPresenter presenter;
    public AppListAdapter adapter;

    @Override
    public BasePresenter getPresenter() {
        // onCreateContent uses this field, so the base class must call getPresenter before
        // onCreateContent.
        presenter = new AppListPresenter(this);
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record_list);
        super.onCreateContent(savedInstanceState);
        setTitle(R.string.app_list_title);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppListAdapter(this, presenter);
        list.setAdapter(adapter);
        // Loading is asynchronous; the result arrives through setListEmpty, which redraws the
        // rows.
        presenter.loadAppList(getPackageName());
    }

    @Override
    public void setListEmpty(boolean empty) {
        findViewById(R.id.empty_layout).setVisibility(empty ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void openApp(int position) {
        AppList app = presenter.getApp(position);
        Intent intent = getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null || !presenter.isPackageInstalled(this, app.getPackageName())) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        }
        // startActivity throws when no app handles the intent, such as a device without a store
        // for the market scheme; that case becomes a toast.
        try {
            startActivity(intent);
        } catch (Exception e) {
            showToast(R.string.app_market_missing);
        }
    }
}
