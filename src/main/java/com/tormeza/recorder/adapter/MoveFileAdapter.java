/*
 * Lists move targets, taking the caller's Audio list by reference, and reports a tapped entry to
 * AudioListDialog.AudioSelectListener. Rows show the name and a divider. The entry whose name
 * equals the move_cat_name string is drawn selected.
 */
package com.tormeza.recorder.adapter;

import app.dialog.AudioListDialog;

import android.text.TextUtils;
import android.view.View;

import com.app.adapter.BaseQuickAdapter;
import com.app.adapter.BaseViewHolder;
import com.app.dao.module.Audio;
import com.tormeza.recorder.R;

import java.util.List;

public class MoveFileAdapter extends BaseQuickAdapter<BaseViewHolder>{

    public List<Audio> audios;
    public AudioListDialog.AudioSelectListener listener;

    public MoveFileAdapter(List<Audio> audios, AudioListDialog.AudioSelectListener listener) {
        this.audios = audios;
        this.listener = listener;
    }

    @Override
    public int getDefaultLayoutId() {
        return R.layout.item_move_file;
    }

    @Override
    public int getItemCount() {
        // The size is read live from the shared list, so entries the caller adds show after the
        // adapter is refreshed.
        return audios.size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int i) {
        final Audio audio = audios.get(i);
        holder.setText(R.id.item_title, audio.getName());
        // The last row's divider is INVISIBLE and the others are VISIBLE; both are set because
        // rows are recycled.
        if (i == audios.size() - 1) {
            holder.setVisibility(R.id.item_line, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.item_line, View.VISIBLE);
        }

        // The highlight matches by display text, so any audio whose name equals the move_cat_name
        // string is shown selected.
        if (TextUtils.equals(audio.getName(), holder.itemView.getContext().getString(R.string.move_cat_name))) {
            holder.setSelected(R.id.item_title, true);
        } else {
            holder.setSelected(R.id.item_title, false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps no-ops.
                if (listener != null) {
                    listener.onAudioSelected(audio);
                }
            }
        });
    }
}
