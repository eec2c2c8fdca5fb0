/*
 * Binds the audio list of AudioMergePresenter as a multi-select list. Tapping a row toggles its
 * selection and tapping the toggle view toggles playback, both by position through the presenter.
 * Selected rows show their select index in the text view, and the playing row is tinted orange.
 * The presenter owns the list; the adapter reads its size and items on each call.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.dao.module.Audio;
import com.tormeza.recorder.R;

import app.audio.AudioMergePresenter;

import app.util.DateUtils;

import app.base.BaseRecyclerAdapter;
import app.base.BaseViewHolder;

public class AudioListAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public AudioMergePresenter dataSource;

    public AudioListAdapter(AudioMergePresenter dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_audio_list;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        final Audio audio = dataSource.getAudio(position);
        Context context = holder.itemView.getContext();
        holder.setText(R.id.title, audio.getName() + "." + audio.getMimeType());
        holder.setText(R.id.time, DateUtils.format(
                audio.getCreateTime(), "MM月dd日 HH:mm"));
        holder.setText(R.id.duration, audio.getDurationText());
        holder.setSelected(R.id.select, audio.isSelect());
        holder.setVisible(R.id.text, audio.isSelect());
        // The index is written on every row but is seen only on selected rows, since the text
        // view's visibility follows isSelect.
        holder.setText(R.id.text, String.valueOf(audio.getSelectIndex()));

        ImageView toggle = (ImageView) holder.findView(R.id.toggle);
        // Both branches set all three text colors and the toggle's selected state, so a recycled
        // holder drops the orange of a row that was playing.
        if (audio.isPlay()) {
            toggle.setSelected(true);
            holder.setTextColor(R.id.title, context.getResources().getColor(R.color.orange));
            holder.setTextColor(R.id.time, context.getResources().getColor(R.color.orange));
            holder.setTextColor(R.id.duration, context.getResources().getColor(R.color.orange));
        } else {
            toggle.setSelected(false);
            holder.setTextColor(R.id.title, context.getResources().getColor(R.color.black));
            holder.setTextColor(R.id.time, context.getResources().getColor(R.color.gray));
            holder.setTextColor(R.id.duration, context.getResources().getColor(R.color.gray));
        }
        // The last row hides its underline; INVISIBLE rather than GONE keeps that row the same
        // height as the others.
        if (position == getItemCount() - 1) {
            holder.setVisibility(R.id.underline, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.underline, View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataSource.toggleSelect(position);
            }
        });
        holder.setClickListener(R.id.toggle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataSource.togglePlay(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.getAudioList().size();
    }
}
