/*
 * Shows the compose records held by an AudioComposePresenter2, each with its text and creation
 * time. A tap on a row's use button sends the row position back to the presenter's openCompose.
 */
package app.adapter;

import android.view.View;

import com.app.module.protocol.bean.AudioCompose;
import com.tormeza.recorder.R;

import app.audio.AudioComposePresenter2;
import app.base.ListItemAdapter;
import app.base.ListItemHolder;
import app.util.DateUtils;

public class AudioComposeAdapter extends ListItemAdapter<ListItemHolder> {

    public AudioComposePresenter2 presenter;

    public AudioComposeAdapter(AudioComposePresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audio_compose;
    }

    @Override
    public void bindItem(ListItemHolder holder, final int position) {
        // Rows are read by position from the presenter, while getItemCount counts
        // presenter.getComposes(), so both must refer to the same list.
        AudioCompose compose = presenter.getCompose(position);
        holder.setText(R.id.label_tv, compose.getText());
        // Creation time is shown as year-month-day with a 24-hour clock down to seconds.
        holder.setText(R.id.time_tv, DateUtils.formatDate(compose.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.setOnClickListener(R.id.use_tv, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound.
                presenter.openCompose(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return presenter.getComposes().size();
    }
}
