/*
 * Binds the language choices of AudioConvertPresenter, marks the selected entry and forwards a row
 * tap to selectLanguage by position. Entries keyed dialect or ForeignLanguage also show an arrow
 * that asks the presenter, through showDialects, to show the matching sub list.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;

import com.tormeza.recorder.R;
import com.tormeza.recorder.module.AudioLanguage;

import app.audio.AudioConvertPresenter;

import app.base.BaseRecyclerAdapter;
import app.base.BaseViewHolder;

public class AudioLanguageAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public AudioConvertPresenter dataSource;

    public AudioLanguageAdapter(AudioConvertPresenter dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_audio_language_item;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        final AudioLanguage language = dataSource.getLanguages().get(position);
        holder.setText(R.id.language_name, language.getName());
        // Selection drives three views together: the selected state of the layout, the selected
        // state of the name, and the visibility of the select marker.
        holder.setSelected(R.id.layout, language.isSelected());
        holder.setSelected(R.id.language_name, language.isSelected());

        holder.setImageResource(R.id.image, language.getIcon());

        // only the dialect and foreign language groups open a sub list
        final boolean clickable = TextUtils.equals(language.getKey(), "dialect")
                || TextUtils.equals(language.getKey(), "ForeignLanguage");
        // The arrow listener is attached on every row, including rows whose arrow is hidden. It
        // checks clickable again, so only the two group rows ever call showDialects.
        holder.setVisible(R.id.arrow, clickable);
        holder.setVisible(R.id.select, language.isSelected());
        holder.setClickListener(R.id.arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) {
                    dataSource.showDialects(language.getKey());
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataSource.selectLanguage(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.getLanguages().size();
    }
}
