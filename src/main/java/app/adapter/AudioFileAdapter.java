/*
 * Binds the file list of AudioListPresenter3, where each entry is either a folder or an audio
 * file, and routes every tap back to the presenter by position. Folders show their name with
 * upload progress text and a folder icon, and hide the duration, upload result and operation
 * views. Files show name plus extension, duration and a play or stop icon, and their text turns
 * app-colored while playing. When the presenter holds a search key, each literal match in the
 * title is tinted, and a task state label is set on every row of either type.
 */
package app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.app.dao.module.Audio;
import com.tormeza.recorder.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.audio.AudioListPresenter3;

import app.util.DateUtils;

import app.base.BaseRecyclerAdapter;
import app.base.BaseViewHolder;

public class AudioFileAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public AudioListPresenter3 dataSource;

    public AudioFileAdapter(AudioListPresenter3 dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_audio_item;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        final Audio audio = dataSource.getAudio(position);
        Context context = holder.itemView.getContext();
        // The underline is hidden only on the last row; with 5 rows, position 4 has none and
        // positions 0 to 3 show it.
        holder.setVisible(R.id.underline, position != getItemCount() - 1);
        String str;
        String name = audio.getName();
        if (audio.isFolder()) {
            String uploadProgress = dataSource.getUploadProgressText(audio.getName());
            str = name + " " + uploadProgress;
        } else {
            str = name + "." + audio.getMimeType();
        }

        if (TextUtils.isEmpty(dataSource.getSearchKey())) {
            holder.setText(R.id.title, str);
        } else {
            // highlight every occurrence of the search key
            SpannableString spannableString = new SpannableString(str);
            // Pattern.quote makes the key match literally, so "a.b" matches only that text and not
            // "axb". Matches do not overlap, so the key "aa" in "aaa" tints only the first two
            // characters.
            Pattern pattern = Pattern.compile(Pattern.quote(dataSource.getSearchKey()));
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(this.context.getResources().getColor(R.color.appColor));
                spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.setText(R.id.title, spannableString);
        }

        // The pattern gives month, day and 24-hour time, for example 03月05日 14:07.
        holder.setText(R.id.time, DateUtils.format(
                audio.getCreateTime(), "MM月dd日 HH:mm"));

        // Colors are reset to black and gray before the playing branch may override them, so a
        // recycled holder does not keep the highlight of a row that was playing.
        holder.setTextColor(R.id.title, context.getResources().getColor(R.color.black));
        holder.setTextColor(R.id.time, context.getResources().getColor(R.color.gray));
        holder.setTextColor(R.id.duration, context.getResources().getColor(R.color.gray));

        ImageView toggle = (ImageView) holder.findView(R.id.toggle);
        if (audio.isFolder()) {
            holder.setVisibility(R.id.duration, View.INVISIBLE);
            holder.setVisibility(R.id.upload_result, View.INVISIBLE);
            holder.setVisibility(R.id.operation_ll, View.INVISIBLE);
            toggle.setImageResource(R.drawable.ic_folder3);
        } else {
            holder.setText(R.id.duration, audio.getDurationText());
            // The upload result view shows only when the audio has a non-empty id.
            holder.setVisible(R.id.upload_result, !TextUtils.isEmpty(audio.getId()));
            holder.setVisibility(R.id.operation_ll, View.VISIBLE);

            if (audio.isPlay()) {
                toggle.setImageResource(R.drawable.ic_cancel);
                holder.setTextColor(R.id.title, context.getResources().getColor(R.color.appColor));
                holder.setTextColor(R.id.time, context.getResources().getColor(R.color.appColor));
                holder.setTextColor(R.id.duration, context.getResources().getColor(R.color.appColor));
            } else {
                toggle.setImageResource(R.drawable.ic_play_start);
            }
            holder.setVisibility(R.id.duration, View.VISIBLE);
        }

        // Task state 0 hides the label, 1 shows label_import, 9 shows label_export, and any other
        // value shows label_failed in red. The color is reset to appColor first so that a failed
        // row's red does not carry into a recycled holder.
        holder.setTextColor(R.id.task_state, context.getResources().getColor(R.color.appColor));
        if (audio.getTaskState() == 0) {
            holder.setVisibility(R.id.task_state, View.GONE);
        } else if (audio.getTaskState() == 1) {
            holder.setVisibility(R.id.task_state, View.VISIBLE);
            holder.setText(R.id.task_state, R.string.label_import);
        } else if (audio.getTaskState() == 9) {
            holder.setVisibility(R.id.task_state, View.VISIBLE);
            holder.setText(R.id.task_state, R.string.label_export);
        } else {
            holder.setVisibility(R.id.task_state, View.VISIBLE);
            holder.setText(R.id.task_state, R.string.label_failed);
            holder.setTextColor(R.id.task_state, context.getResources().getColor(android.R.color.holo_red_light));
        }
        holder.setClickListener(R.id.check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataSource.showFileContextMenu(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataSource.onItemClick(position);
            }
        });
        holder.setClickListener(R.id.toggle_menu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataSource.showShareOptions(position);
            }
        });
        // On folders the toggle acts like tapping the row and goes to onItemClick; on files it
        // toggles playback.
        holder.setClickListener(R.id.toggle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audio.isFolder()) {
                    dataSource.onItemClick(position);
                } else {
                    dataSource.togglePlay(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.getAudioList().size();
    }
}
