/*
 * Shows a single-choice list of values and lets the listener veto each choice. A tap calls
 * onKhzSelect with the value, and only a true return moves the selection to that row. The mode
 * fixed at construction chooses the list: nine numeric entries with the suffix view shown, or MP3
 * and WAV with the suffix hidden. The one-argument constructor uses the numeric mode.
 */
package app.adapter;

import android.view.View;

import com.tormeza.recorder.R;
import com.tormeza.recorder.module.Khz;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseRecyclerAdapter;
import app.base.BaseViewHolder;

public class KhzAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public List<Khz> khzList;
    public KhzSelectListener listener;
    public boolean sampleRateMode;

    public interface KhzSelectListener {
        /**
         * Return true to accept the value and move the selection; return false to leave the
         * current choice unchanged.
         */
        boolean onKhzSelect(String value);
    }

    public KhzAdapter(KhzSelectListener listener) {
        this(listener, true);
    }

    public KhzAdapter(KhzSelectListener listener, boolean sampleRateMode) {
        this.khzList = new ArrayList<>();
        this.listener = listener;
        this.sampleRateMode = sampleRateMode;
        loadKhzList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_khz_item;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        final Khz khz = khzList.get(position);
        holder.setText(R.id.text, khz.getValue());
        holder.setVisibility(R.id.suffix, sampleRateMode ? View.VISIBLE : View.GONE);
        holder.setSelected(R.id.layout_item, khz.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps are ignored and the selection never changes.
                if (listener == null) {
                    return;
                }
                if (listener.onKhzSelect(khz.getValue())) {
                    selectItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return khzList.size();
    }

    /**
     * Clears every flag before setting one, so at most one entry is selected. p must be a valid
     * index, or ArrayList.get throws; the whole list is then redrawn.
     */
    public final void selectItem(int p) {
        for (Khz khz : khzList) {
            khz.setSelect(false);
        }
        khzList.get(p).setSelect(true);
        notifyDataSetChanged();
    }

    /**
     * Returns the first flagged entry, or null if none is selected.
     */
    public Khz getSelectedKhz() {
        for (Khz khz : khzList) {
            if (khz.isSelect()) {
                return khz;
            }
        }
        return null;
    }

    /**
     * The default choice is "16" when sampleRateMode and "MP3" otherwise. This appends without clearing.
     */
    public final void loadKhzList() {
        if (sampleRateMode) {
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
}
