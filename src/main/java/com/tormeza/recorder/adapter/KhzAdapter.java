/*
 * Lists either sample rates or output formats as a single-choice radio list. The constructor flag
 * picks which set loadDefaults adds. A tap asks OnSampleRateSelectListener whether the value is
 * accepted, and only then does select move the checked mark.
 */
package com.tormeza.recorder.adapter;

import android.view.View;

import com.app.adapter.BaseQuickAdapter;
import com.app.adapter.BaseViewHolder;
import com.tormeza.recorder.R;
import com.tormeza.recorder.module.Khz;

import java.util.ArrayList;
import java.util.List;

public class KhzAdapter extends BaseQuickAdapter<BaseViewHolder> {

    public List<Khz> khzList = new ArrayList<>();

    public OnSampleRateSelectListener listener;
    /**
     * True gives the nine sample-rate entries and shows item_khz_text2; false gives MP3 and WAV
     * and hides item_khz_text2 with GONE.
     */
    public boolean sampleRateMode;

    public KhzAdapter(OnSampleRateSelectListener listener) {
        this(listener, true);
    }

    public KhzAdapter(OnSampleRateSelectListener listener, boolean sampleRateMode) {
        this.listener = listener;
        this.sampleRateMode = sampleRateMode;
        loadDefaults();
    }

    @Override
    public int getDefaultLayoutId() {
        return R.layout.item_khz;
    }

    @Override
    public int getItemCount() {
        return khzList.size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        final Khz khz = khzList.get(position);
        holder.setText(R.id.item_khz_text, khz.getValue());
        holder.setVisibility(R.id.item_khz_text2, sampleRateMode ? View.VISIBLE : View.GONE);
        holder.setSelected(R.id.item_khz_radio_button, khz.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // With no listener, taps do nothing. The mark moves only when onSelect returns
                // true, so the listener can reject a value and leave the current choice in place.
                if (listener == null) return;
                if (listener.onSelect(khz.getValue())) {
                    select(position);
                }
            }
        });
    }


    /**
     * Clears every flag and then sets the one at pos, so at most one entry is marked, and redraws
     * the whole list. A pos out of range makes List.get throw after the flags are already cleared.
     */
    public final void select(int pos) {
        for (Khz khz : khzList) {
            khz.setSelect(false);
        }
        khzList.get(pos).setSelect(true);
        notifyDataSetChanged();
    }

    /**
     * Returns the first marked entry, or null when none is marked.
     */
    public Khz getSelected() {
        for (Khz khz : khzList) {
            if (khz.isSelect()) return khz;
        }
        return null;
    }

    /**
     * Appends to khzList without clearing it; the constructor calls it once.
     */
    public final void loadDefaults() {
        if (sampleRateMode) { // 采样率
            khzList.add(new Khz("48"));
            khzList.add(new Khz("44"));
            khzList.add(new Khz("32"));
            khzList.add(new Khz("24"));
            khzList.add(new Khz("22"));
            khzList.add(new Khz("16", true));
            khzList.add(new Khz("12"));
            khzList.add(new Khz("11"));
            khzList.add(new Khz("8"));
        } else {
            khzList.add(new Khz("MP3", true));
            khzList.add(new Khz("WAV"));
        }
    }

    /**
     * Returning true commits the tapped value as the selection; returning false leaves the
     * selection unchanged.
     */
    public interface OnSampleRateSelectListener {
        boolean onSelect(String sampleRate);
    }
}
