/*
 * Lists audio files to merge from AudioMergePresenter. Each row shows the name with its type,
 * creation date and duration, plus its selection index when selected, and the playing row gets a
 * selected control and a highlight text color. A row click toggles selection and the control
 * toggles playback, both by position.
 */
package com.tormeza.recorder.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.adapter.BaseQuickAdapter;
import com.app.adapter.BaseViewHolder;
import com.app.dao.module.Audio;
import com.tormeza.recorder.R;

import app.util.DateUtils;

import app.audio.AudioMergePresenter;

/**
 * 合并音频列表
 */
public class AudioMergeAdapter extends BaseQuickAdapter<BaseViewHolder> {

    public AudioMergePresenter dataSource;

    public AudioMergeAdapter(AudioMergePresenter dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public int getDefaultLayoutId() {
        return 2131427448;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        Audio audio = dataSource.getAudio(position);
        Context context = holder.itemView.getContext();

        // Example: name rec1 with mime type mp3 shows as rec1.mp3; the date shows month, day, hour
        // and minute.
        holder.setText(2131231597, audio.getName() + "." + audio.getMimeType());
        holder.setText(R.id.tv_date, DateUtils.format(audio.getCreateTime(), "MM月dd日 HH:mm"));
        holder.setText(R.id.tv_time, audio.getDurationText());
        holder.setSelected(2131231098, audio.isSelect());
        // The index text is set on every row but shown only for selected rows.
        holder.setVisible(R.id.tv_result, audio.isSelect());
        holder.setText(R.id.tv_result, String.valueOf(audio.getSelectIndex()));

        ImageView iv_control = (ImageView) holder.findView(2131231090);
        // Each color is set in both branches because holders are reused. When not playing, the
        // name uses one color and the date and time share another.
        if (audio.isPlay()) {
            iv_control.setSelected(true);
            holder.setTextColor(2131231597, context.getResources().getColor(2131034252));
            holder.setTextColor(R.id.tv_date, context.getResources().getColor(2131034252));
            holder.setTextColor(R.id.tv_time, context.getResources().getColor(2131034252));
        } else {
            iv_control.setSelected(false);
            holder.setTextColor(2131231597, context.getResources().getColor(2131034416));
            holder.setTextColor(R.id.tv_date, context.getResources().getColor(2131034342));
            holder.setTextColor(R.id.tv_time, context.getResources().getColor(2131034342));
        }

        // Only the last row hides its bottom line; with 3 items, position 2 hides it.
        if (position == getItemCount() - 1) {
            holder.setVisibility(R.id.bottom_line, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.bottom_line, View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is handed to the presenter, which maps it to
                // the audio.
                dataSource.toggleSelect(position);
            }
        });

        holder.setOnClickListener(2131231090, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataSource.togglePlay(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataSource.getAudioList().size();
    }

}
