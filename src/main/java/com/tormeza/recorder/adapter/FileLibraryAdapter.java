/*
 * Binds the audio library list: each row reads its Audio from AudioListPresenter3, and every tap
 * goes back to that presenter by row position. The row count and the row data both come from the
 * presenter's list, so the adapter holds no list of its own. A bind builds the title (folder
 * progress or file extension), tints any search-key matches, sets colors for the playing state,
 * and shows the conversion-state label. Folder rows hide the duration, position and progress
 * views, and their icon tap opens the folder instead of toggling playback.
 */
package com.tormeza.recorder.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.app.adapter.BaseQuickAdapter;
import com.app.adapter.BaseViewHolder;
import com.app.dao.module.Audio;
import com.tormeza.recorder.R;

import app.util.DateUtils;

import app.audio.AudioListPresenter3;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileLibraryAdapter extends BaseQuickAdapter<BaseViewHolder> {

    public AudioListPresenter3 presenter;


    public FileLibraryAdapter(AudioListPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getDefaultLayoutId() {
        return R.layout.item_file_lib;
    }

    @Override
    public int getItemCount() {
        // The count is read live from the presenter, so it always covers the same list that
        // getAudio indexes.
        return presenter.getAudioList().size();
    }


    @Override public void bindItem(BaseViewHolder holder, final int position) {
        final Audio audio = presenter.getAudio(position);
        Context context = holder.itemView.getContext();
        // Only the last row hides its divider; with 5 audios, position 4 hides it and positions 0
        // to 3 show it.
        if (position == getItemCount() - 1) {
            holder.setVisible(R.id.item_line, false);
        } else {
            holder.setVisible(R.id.item_line, true);
        }

        String title = audio.getName();
        // Folders get the presenter's upload progress text for that folder name; files get a dot
        // and the mime type, so name "memo" with type "mp3" gives "memo.mp3".
        if (audio.isFolder()) {
            title = title + " " + presenter.getUploadProgressText(audio.getName());
        } else {
            title = title + "." + audio.getMimeType();
        }
        // With no keyword the plain title is shown. Otherwise every literal occurrence of the
        // keyword in the title is tinted with the accent color.
        if (TextUtils.isEmpty(presenter.getSearchKey())) {
            holder.setText(R.id.item_title, title);
        } else {
            SpannableString spannableString = new SpannableString(title);
            // Pattern.quote makes the key match literally, so a key of "." marks only real dots.
            // For title "memo.mp3" and key "m", the loop tints [0,1), [2,3) and [5,6).
            Matcher m =
                Pattern.compile(Pattern.quote(presenter.getSearchKey())).matcher(spannableString);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                spannableString.setSpan(new ForegroundColorSpan(
                    this.context.getResources().getColor(R.color.colorAccent)
                ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.setText(R.id.item_title, spannableString);
        }

        holder.setText(R.id.item_sub_title,
            DateUtils.format(audio.getCreateTime(), "MM月dd日 HH:mm"));
        // Default colors are set on every bind so that a recycled row which last showed the
        // playing item does not keep the accent colors; the playing branch below overrides them.
        holder.setTextColor(R.id.item_title,
            context.getResources().getColor(R.color.text_color));
        holder.setTextColor(R.id.item_sub_title,
            context.getResources().getColor(R.color.text_color3));
        holder.setTextColor(R.id.item_duration,
            context.getResources().getColor(R.color.text_color3));
        ImageView ivPlay = (ImageView) holder.findView(R.id.item_image);
        // INVISIBLE keeps the space these views take, so folder rows keep the same height as file
        // rows.
        if (audio.isFolder()) { // 文件夹
            holder.setVisibility(R.id.item_duration, View.INVISIBLE);
            holder.setVisibility(R.id.item_position, View.INVISIBLE);
            holder.setVisibility(R.id.item_progress, View.INVISIBLE);
            ivPlay.setImageResource(R.drawable.icon_folder);
        } else {
            holder.setText(R.id.item_duration, audio.getDurationText());
            // The position view shows only when the audio has a non-empty id.
            holder.setVisible(R.id.item_position, !TextUtils.isEmpty(audio.getId()));
            holder.setVisibility(R.id.item_progress, View.VISIBLE);
            if (audio.isPlay()) {
                ivPlay.setImageResource(R.drawable.icon_play);
                holder.setTextColor(R.id.item_title,
                    context.getResources().getColor(R.color.colorAccent));
                holder.setTextColor(R.id.item_sub_title,
                    context.getResources().getColor(R.color.colorAccent));
                holder.setTextColor(R.id.item_duration,
                    context.getResources().getColor(R.color.colorAccent));
            } else {
                ivPlay.setImageResource(R.drawable.icon_pause);
            }
            holder.setVisibility(R.id.item_duration, View.VISIBLE);
        }

        holder.setTextColor(R.id.item_state,
            context.getResources().getColor(R.color.colorAccent));
        // State 0 hides the label, 1 shows the converting text and 9 the failure text. Any other
        // value shows the converted text in holo red, replacing the accent color set just above.
        if (audio.getTaskState() == 0) {
            holder.setVisibility(R.id.item_state, View.GONE);
        } else if (audio.getTaskState() == 1) {
            holder.setVisibility(R.id.item_state, View.VISIBLE);
            holder.setTextResource(R.id.item_state, R.string.audio_converting);
        } else if (audio.getTaskState() == 9) {
            holder.setVisibility(R.id.item_state, View.VISIBLE);
            holder.setTextResource(R.id.item_state, R.string.audio_convert_fail);
        } else {
            holder.setVisibility(R.id.item_state, View.VISIBLE);
            holder.setTextResource(R.id.item_state, R.string.audio_converted);
            holder.setTextColor(R.id.item_state, context.getResources().getColor(android.R.color.holo_red_light));
        }

        // Every handler captures position and audio at bind time. A background tap opens the
        // context menu, a row tap goes to onItemClick, and the more button opens share options.
        holder.setOnClickListener(R.id.item_select_bg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showFileContextMenu(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onItemClick(position);
            }
        });

        holder.setOnClickListener(R.id.item_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showShareOptions(position);
            }
        });
        // The icon acts like a row tap for folders but toggles playback for files.
        holder.setOnClickListener(R.id.item_image, new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (audio.isFolder()) {
                    presenter.onItemClick(position);
                } else presenter.togglePlay(position);
            }
        });
    }

}
