/*
 * Lists audio files for a picking flow driven by AudioListPresenter2, whose label decides each
 * row's action text and what a row tap does. Under "FormatConvert" a tap opens a WAV/MP3/AAC
 * dialog, and the chosen value goes to presenter.playAudio for that row. Under any other label a
 * tap calls playAudio with an empty value. The icon tap always toggles playback. selectedPosition
 * links the dialog to its row: showFormatDialog sets it before showing, and formatListener reads
 * it when an item is chosen.
 */
package com.tormeza.recorder.adapter;

import app.dialog.SelectItemDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.app.adapter.BaseQuickAdapter;
import com.app.adapter.BaseViewHolder;
import com.app.dao.module.Audio;
import com.tormeza.recorder.R;
import com.tormeza.recorder.module.SelectItem;

import app.util.DateUtils;

import app.audio.AudioListPresenter2;

import java.util.ArrayList;
import java.util.List;

public class SelectFileAdapter extends BaseQuickAdapter<BaseViewHolder> {

    public AudioListPresenter2 presenter;
    /**
     * Written only by showFormatDialog; a later dialog overwrites it, so it refers to the most
     * recently opened row.
     */
    public int selectedPosition;

    public SelectFileAdapter(AudioListPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getDefaultLayoutId() {
        return R.layout.item_select_file;
    }

    @Override
    public int getItemCount() {
        return presenter.getAudios().size();
    }


    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        final Audio audio = presenter.getAudio(position);
        Context context = holder.itemView.getContext();
        // The title is always name plus a dot plus the mime type, e.g. "memo" and "wav" give
        // "memo.wav".
        holder.setText(R.id.item_title, audio.getName() + "." + audio.getMimeType());

        holder.setText(R.id.item_sub_title,
                DateUtils.format(audio.getCreateTime(), "MM月dd日 HH:mm"));
        holder.setText(R.id.item_duration, audio.getDurationText());

        // Only these four labels are matched. "ImportFile" hides the action with GONE. Any other
        // label leaves item_action as the layout or a previous bind left it.
        if (TextUtils.equals(presenter.getLabel(), "FormatConvert")) { // 格式转换
            holder.setTextResource(R.id.item_action, R.string.item_position_format);
        } else if (TextUtils.equals(presenter.getLabel(), "SelectCropFile")) { // 片段裁剪
            holder.setTextResource(R.id.item_action, R.string.item_position_crop);
        } else if (TextUtils.equals(presenter.getLabel(), "audioReduction")) { // 降噪模式
            holder.setTextResource(R.id.item_action, R.string.cate_noise_cancel);
        } else if (TextUtils.equals(presenter.getLabel(), "ImportFile")) {
            holder.setVisibility(R.id.item_action, View.GONE);
        }

        ImageView ivPlay = (ImageView) holder.findView(R.id.item_image);
        // The playing row marks its icon selected and uses the dark accent on all three texts.
        // Other rows reset to the default colors so a recycled row does not keep them.
        if (audio.isPlay()) {
            ivPlay.setSelected(true);
            holder.setTextColor(R.id.item_title,
                    context.getResources().getColor(R.color.colorAccentDark));
            holder.setTextColor(R.id.item_sub_title,
                    context.getResources().getColor(R.color.colorAccentDark));
            holder.setTextColor(R.id.item_duration,
                    context.getResources().getColor(R.color.colorAccentDark));
        } else {
            ivPlay.setSelected(false);
            holder.setTextColor(R.id.item_title,
                    context.getResources().getColor(R.color.text_color));
            holder.setTextColor(R.id.item_sub_title,
                    context.getResources().getColor(R.color.text_color3));
            holder.setTextColor(R.id.item_duration,
                    context.getResources().getColor(R.color.text_color3));
        }


        // Only the last row hides its divider, e.g. position 4 of 5.
        if (position == getItemCount() - 1) {
            holder.setVisibility(R.id.item_line, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.item_line, View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is read at tap time, not at bind time, so the current label decides
                // between the dialog and a direct playAudio with an empty value.
                if (TextUtils.equals(presenter.getLabel(), "FormatConvert")) { // 格式转换
                    showFormatDialog(position);
                } else {
                    presenter.playAudio(position, "");
                }
            }
        });


        holder.setOnClickListener(R.id.item_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon bypasses the label check and always toggles playback for this row.
                presenter.togglePlay(position);
            }
        });
    }



    /**
     * Offers WAV, MP3 and AAC plus cancel. The display text is upper case and the value is lower
     * case. Cancel carries "0"; SelectItemDialog drops the cancel item, so presenter.playAudio never
     * receives it.
     */
    public final void showFormatDialog(int position) {
        this.selectedPosition = position;
        List<SelectItem> items = new ArrayList<>();
        items.add(new SelectItem("wav".toUpperCase(), "wav"));
        items.add(new SelectItem("mp3".toUpperCase(), "mp3"));
        items.add(new SelectItem("aac".toUpperCase(), "aac"));
        items.add(new SelectItem(getStringRes(R.string.cancel), "0"));
        // Every dialog gets the same formatListener and the presenter's context.
        SelectItemDialog dialog = new SelectItemDialog(presenter.getContext(), formatListener, items);
        dialog.show();
    }

    /**
     * One shared listener serves every row. It ignores the dialog index and uses selectedPosition
     * with the chosen item's value, so picking MP3 after opening row 3 calls playAudio(3, "mp3").
     */
    public SelectItemDialog.ItemSelectListener formatListener
            = new SelectItemDialog.ItemSelectListener() {
        @Override public void onItemSelected(int position, SelectItem selectItem) {
            presenter.playAudio(selectedPosition, selectItem.getValue());
        }
    };
}
