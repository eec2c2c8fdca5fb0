/*
 * Lists apps from AppListPresenter. The open button's text depends on whether the app's package is
 * installed for hostContext, and its click hands the row position back to the presenter.
 */
package com.tormeza.recorder.adapter;

import android.content.Context;
import android.view.View;

import com.app.adapter.BaseQuickAdapter;
import com.app.adapter.BaseViewHolder;
import com.app.module.protocol.bean.AppList;
import com.tormeza.recorder.R;

import app.audio.AppListPresenter;

/**
 * 应用列表条目适配器
 */
public class AppListAdapter extends BaseQuickAdapter<BaseViewHolder> {

    public Context hostContext;

    public AppListPresenter dataSource;

    public AppListAdapter(Context hostContext, AppListPresenter dataSource) {
        this.hostContext = hostContext;
        this.dataSource = dataSource;
    }

    @Override
    public int getDefaultLayoutId() {
        return 2131427445;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        AppList appList = dataSource.getApp(position);

        holder.loadImageWithPlaceholder(2131231082, appList.getIcon(), -1);
        holder.setText(2131231597, appList.getName());
        holder.setText(R.id.tv_detail, appList.getDetail());

        // Checked on every bind, so an install or removal shows up the next time the row is bound.
        if (dataSource.isPackageInstalled(hostContext, appList.getPackageName())) {
            holder.setTextResource(R.id.tv_open, 2131755482);
        } else {
            holder.setTextResource(R.id.tv_open, 2131755370);
        }

        holder.setOnClickListener(R.id.tv_open, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed, so the presenter looks the app up
                // by index.
                dataSource.onAppSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.getAppList().size();
    }

}
