/*
 * Shows a dialog list of Audio entries, one name per row, and hands the tapped Audio to an
 * AudioListDialog.AudioSelectListener. The constructor keeps the caller's list itself, so rows
 * reflect that list as it stands at each bind.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;

import com.app.dao.module.Audio;
import com.tormeza.recorder.R;

import app.base.ListItemAdapter;
import app.base.ListItemHolder;
import app.dialog.AudioListDialog;

import java.util.List;

public class AudioAdapter extends ListItemAdapter<ListItemHolder> {
    public List<Audio> audios;
    public AudioListDialog.AudioSelectListener listener;

    public AudioAdapter(List<Audio> audios, AudioListDialog.AudioSelectListener listener) {
        this.audios = audios;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_audio;
    }

    @Override
    public void bindItem(ListItemHolder holder, final int position) {
        final Audio audio = audios.get(position);
        holder.setText(R.id.name_tv, audio.getName());
        // The last row hides its divider; INVISIBLE keeps the view's space, so every row has the
        // same height.
        if (position == audios.size() - 1) {
            holder.setVisibility(R.id.line_v, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.line_v, View.VISIBLE);
        }
        // A row whose name equals the localized select_pick_file text is drawn selected. The match
        // is by text, so any audio with that exact name is highlighted too.
        if (TextUtils.equals(audio.getName(), holder.itemView.getContext().getString(R.string.select_pick_file))) {
            holder.setSelected(R.id.name_tv, true);
        } else {
            holder.setSelected(R.id.name_tv, false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing instead of throwing.
                if (listener != null) {
                    listener.onAudioSelected(audio);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return audios.size();
    }
}
