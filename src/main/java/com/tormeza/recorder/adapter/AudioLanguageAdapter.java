/*
 * Shows the language options from AudioConvertPresenter with name, icon and selection state. A row
 * click selects by position, and rows keyed dialect or ForeignLanguage also show a control that
 * opens their sub-list.
 */
package com.tormeza.recorder.adapter;

import android.text.TextUtils;
import android.view.View;

import com.app.adapter.BaseQuickAdapter;
import com.app.adapter.BaseViewHolder;
import com.tormeza.recorder.module.AudioLanguage;
import com.tormeza.recorder.R;

import app.audio.AudioConvertPresenter;

public class AudioLanguageAdapter extends BaseQuickAdapter<BaseViewHolder> {

    public AudioConvertPresenter dataSource;

    public AudioLanguageAdapter(AudioConvertPresenter dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public int getDefaultLayoutId() {
        return 2131427447;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        AudioLanguage audioLanguage = dataSource.getLanguages().get(position);

        holder.setTextResource(R.id.tv_title, audioLanguage.getName());
        holder.setSelected(2131230820, audioLanguage.isSelected());
        holder.setSelected(R.id.tv_title, audioLanguage.isSelected());
        holder.setImageResource(2131231082, audioLanguage.getIcon());

        // Only these two keys get the sub-list control; they are the same type strings
        // ContainLanguageAdapter uses to fill its lists.
        boolean hasSubList = TextUtils.equals(audioLanguage.getKey(), "dialect")
                || TextUtils.equals(audioLanguage.getKey(), "ForeignLanguage");
        holder.setVisible(2131231075, hasSubList);
        // The marker view is visible only on the selected row.
        holder.setVisible(2131231098, audioLanguage.isSelected());

        holder.setOnClickListener(2131231075, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again because the listener is attached even while the control is hidden.
                if (hasSubList) {
                    dataSource.showDialects(audioLanguage.getKey());
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row selects by position, while the sub-list control passes the language key.
                dataSource.selectLanguage(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.getLanguages().size();
    }

}
