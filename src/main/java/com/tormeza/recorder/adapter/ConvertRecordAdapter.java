/*
 * Lists conversion tasks from AudioTaskPresenter's tasks list, showing each task's creation time
 * and a state text.
 */
package com.tormeza.recorder.adapter;

import com.app.adapter.BaseQuickAdapter;
import com.app.adapter.BaseViewHolder;
import com.app.module.protocol.bean.AudioTask;
import com.tormeza.recorder.R;

import app.audio.AudioTaskPresenter;
import app.util.DateUtils;

public class ConvertRecordAdapter extends BaseQuickAdapter<BaseViewHolder> {

    /**
     * No constructor here sets it; it must be assigned before the adapter is bound or asked for
     * its count.
     */
    public AudioTaskPresenter dataSource;

    @Override
    public int getDefaultLayoutId() {
        return 2131427451;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        AudioTask task = dataSource.tasks.get(position);
        holder.setText(R.id.time_tv, DateUtils.formatDate(task.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // State 9 shows the already-converted text, 1 the converting text, and any other value the
        // failure text.
        holder.setTextResource(R.id.state_tv, task.getTaskState() == 9 ? R.string.current_audio_already_convert
                : task.getTaskState() == 1 ? R.string.audio_file_converting : R.string.audio_convert_fail);
    }

    @Override
    public int getItemCount() {
        return dataSource.tasks.size();
    }

}
