/*
 * Lists the audio files of an AudioListPresenter2 and routes taps by the presenter's label string.
 * Under "FormatConvert" a row tap opens a format picker, and the chosen format value reaches
 * playAudio. Under any other label a row tap calls playAudio with an empty string. The play icon
 * toggles playback through togglePlay. selectedPosition carries the tapped row from
 * showFormatPicker to selectListener, because the picker reports only its own item index.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.app.dao.module.Audio;
import com.tormeza.recorder.R;
import com.tormeza.recorder.module.SelectItem;

import app.audio.AudioListPresenter2;
import app.base.ListItemAdapter;
import app.base.ListItemHolder;
import app.dialog.SelectItemDialog;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class AudioListAdapter2 extends ListItemAdapter<ListItemHolder> {
    /**
     * The audio row whose format picker is open. Set by showFormatPicker and read by
     * selectListener; opening another picker overwrites it.
     */
    public int selectedPosition;
    public AudioListPresenter2 presenter;

    public AudioListAdapter2(AudioListPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.audio_item2;
    }

    @Override
    public void bindItem(ListItemHolder holder, final int position) {
        final Audio audio = presenter.getAudio(position);
        Context context = holder.itemView.getContext();
        // Joins the name and mime type with a dot: a name "memo" with mime type "mp3" shows
        // "memo.mp3".
        holder.setText(R.id.name_tv, audio.getName() + "." + audio.getMimeType());
        // Month and day with a 24-hour hour:minute.
        holder.setText(R.id.date_tv, DateUtils.formatDate(audio.getCreateTime(), "MM月dd日 HH:mm"));
        holder.setText(R.id.duration_tv, audio.getDurationText());

        // Labels are matched as exact strings. A label that matches none of the four leaves
        // bottom_iv as the layout or the previous bind left it.
        if (TextUtils.equals(presenter.getLabel(), "FormatConvert")) {
            holder.setTextRes(R.id.bottom_iv, R.string.audio_format_convert);
        } else if (TextUtils.equals(presenter.getLabel(), "SelectCropFile")) {
            holder.setTextRes(R.id.bottom_iv, R.string.tip_crop);
        } else if (TextUtils.equals(presenter.getLabel(), "audioReduction")) {
            holder.setTextRes(R.id.bottom_iv, R.string.audio_noise_reduction);
        } else if (TextUtils.equals(presenter.getLabel(), "ImportFile")) {
            holder.setVisibility(R.id.bottom_iv, View.GONE);
        }
        ImageView playTv = (ImageView) holder.getView(R.id.play_iv);
        // A playing audio gets a selected play icon and primary-colour texts. Otherwise the name
        // is white and the date and duration use the dark text colour.
        if (audio.isPlay()) {
            playTv.setSelected(true);
            holder.setTextColor(R.id.name_tv, context.getResources().getColor(R.color.colorPrimary));
            holder.setTextColor(R.id.date_tv, context.getResources().getColor(R.color.colorPrimary));
            holder.setTextColor(R.id.duration_tv, context.getResources().getColor(R.color.colorPrimary));
        } else {
            playTv.setSelected(false);
            holder.setTextColor(R.id.name_tv, context.getResources().getColor(R.color.colorWhite));
            holder.setTextColor(R.id.date_tv, context.getResources().getColor(R.color.colorTextDark));
            holder.setTextColor(R.id.duration_tv, context.getResources().getColor(R.color.colorTextDark));
        }

        // Hides the divider on the last row only.
        if (position == getItemCount() - 1) {
            holder.setVisibility(R.id.line_v, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.line_v, View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The label is checked at tap time, not at bind time.
                if (TextUtils.equals(presenter.getLabel(), "FormatConvert")) {
                    showFormatPicker(position);
                } else {
                    presenter.playAudio(position, "");
                }
            }
        });
        // The play icon has its own listener, so tapping it toggles playback instead of running
        // the row action.
        holder.setOnClickListener(R.id.play_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.togglePlay(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return presenter.getAudios().size();
    }

    /**
     * Builds the picker entries in order WAV, MP3, AAC and then cancel. Each format shows its
     * value upper-cased, for example "WAV" with the value "wav".
     */
    public final void showFormatPicker(int position) {
        this.selectedPosition = position;
        List<SelectItem> items = new ArrayList<>();
        items.add(new SelectItem("wav".toUpperCase(), "wav"));
        items.add(new SelectItem("mp3".toUpperCase(), "mp3"));
        items.add(new SelectItem("aac".toUpperCase(), "aac"));
        // The cancel entry carries the value "0"; selectListener ignores it.
        items.add(new SelectItem(getString(R.string.audio_format_cancel), "0"));
        // The dialog is built with the presenter's context.
        SelectItemDialog dialog = new SelectItemDialog(presenter.getContext(), selectListener, items);
        dialog.show();
    }

    /**
     * The position argument is the index within the picker, for example 1 for MP3. It is not the
     * audio row, so the row is taken from selectedPosition.
     */
    public SelectItemDialog.ItemSelectListener selectListener = new SelectItemDialog.ItemSelectListener() {

        @Override
        public void onItemSelected(int position, SelectItem item) {
            // The cancel entry ("0") picks nothing.
            if (!TextUtils.equals(item.getValue(), "0")) {
                // Plays the stored row with the chosen format value, for example "aac".
                presenter.playAudio(selectedPosition, item.getValue());
            }
        }
    };
}
