/*
 * Lists the compose records held by AudioComposePresenter2, each row showing the compose text and
 * its creation time. The presenter owns the data: the count comes from getComposes and each row
 * comes from getCompose by position. Tapping the more icon asks the presenter to open the compose
 * at that position.
 */
package com.tormeza.recorder.adapter;

import android.view.View;

import com.app.adapter.BaseQuickAdapter;
import com.app.adapter.BaseViewHolder;
import com.app.module.protocol.bean.AudioCompose;
import com.tormeza.recorder.R;

import app.util.DateUtils;

import app.audio.AudioComposePresenter2;

public class TtsRecordAdapter extends BaseQuickAdapter<BaseViewHolder> {
    public AudioComposePresenter2 presenter;

    public TtsRecordAdapter(AudioComposePresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getDefaultLayoutId() {
        return R.layout.item_tts_record;
    }

    @Override
    public int getItemCount() {
        return presenter.getComposes().size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        AudioCompose compose = presenter.getCompose(position);
        holder.setText(R.id.tv_text, compose.getText());
        holder.setText(R.id.tv_time, DateUtils.format(compose.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.setOnClickListener(R.id.iv_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, which points at a different record if
                // the list changes without a rebind.
                presenter.openCompose(position);
            }
        });
    }
}
