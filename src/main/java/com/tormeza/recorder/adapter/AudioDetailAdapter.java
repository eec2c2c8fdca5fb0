/*
 * Lists HomeItem entries from AudioDetailPresenter. The name comes from a string resource, the
 * icon switches between the item's normal and selected icons, and a click on the row hands the
 * item itself to the presenter.
 */
package com.tormeza.recorder.adapter;

import android.content.Context;
import android.view.View;

import com.app.adapter.BaseQuickAdapter;
import com.app.adapter.BaseViewHolder;
import com.tormeza.recorder.module.HomeItem;

import app.audio.AudioDetailPresenter;

public class AudioDetailAdapter extends BaseQuickAdapter<BaseViewHolder> {

    public Context hostContext;

    public AudioDetailPresenter dataSource;

    public AudioDetailAdapter(Context hostContext, AudioDetailPresenter dataSource) {
        this.hostContext = hostContext;
        this.dataSource = dataSource;
    }

    @Override
    public int getDefaultLayoutId() {
        return 2131427446;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        HomeItem homeItem = dataSource.getItem(position);

        holder.setTextResource(2131231584, homeItem.getName());
        // Icon and text selection both follow isSelected, so a selection change shows only after
        // the presenter updates the item and the row is rebound.
        if (homeItem.isSelected()) {
            holder.setImageResource(2131231084, homeItem.getSelectIcon());
        } else {
            holder.setImageResource(2131231084, homeItem.getIcon());
        }
        holder.setSelected(2131231584, homeItem.isSelected());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the HomeItem captured at bind time rather than its position.
                dataSource.onItemClick(homeItem);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataSource.getItems().size();
    }
}
