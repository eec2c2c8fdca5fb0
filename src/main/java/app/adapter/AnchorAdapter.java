/*
 * Binds rows of an anchor list from AnchorListPresenter, which supplies both the data and every
 * click action. The adapter keeps no list of its own: the item count and each row come from the
 * presenter, and the row whose link id equals linkId is drawn as the chosen one. Tapping the audio
 * view asks the presenter to toggle playback at that position. Tapping either the select view or
 * layout_ll passes the Anchor itself to selectAnchor.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;

import com.app.module.protocol.bean.Anchor;
import com.tormeza.recorder.R;

import app.audio.AnchorListPresenter;

import app.base.BaseRecyclerAdapter;
import app.base.BaseViewHolder;

public class AnchorAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    /**
     * Link id of the chosen anchor. It is compared with TextUtils.equals, so two nulls count as a
     * match, while null against a non-null id does not.
     */
    public String linkId;
    public AnchorListPresenter dataSource;

    public AnchorAdapter(String linkId, AnchorListPresenter dataSource) {
        this.linkId = linkId;
        this.dataSource = dataSource;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_anchor_list_item;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        final Anchor anchor = dataSource.getAnchor(position);
        holder.setText(R.id.title, anchor.getName());
        holder.setText(R.id.detail, anchor.getDetail());
        holder.loadImage(R.id.avatar, anchor.getAvatarUrl(), R.drawable.ic_avatar2);
        holder.setSelected(R.id.audio, anchor.isPlay());
        // Exactly one of select and layout_ll is visible on each row. Both branches set every
        // view, because a recycled holder keeps whatever state the row it showed before left
        // behind.
        if (TextUtils.equals(anchor.getLinkId(), linkId)) {
            holder.setVisibility(R.id.select, View.VISIBLE);
            holder.setVisibility(R.id.layout_ll, View.INVISIBLE);
            holder.setSelected(R.id.title, true);
            holder.setSelected(R.id.detail, true);
        } else {
            holder.setVisibility(R.id.select, View.INVISIBLE);
            holder.setVisibility(R.id.layout_ll, View.VISIBLE);
            holder.setSelected(R.id.title, false);
            holder.setSelected(R.id.detail, false);
        }
        holder.setClickListener(R.id.audio, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataSource.togglePlay(position);
            }
        });
        holder.setClickListener(R.id.layout_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataSource.selectAnchor(anchor);
            }
        });
        holder.setClickListener(R.id.select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataSource.selectAnchor(anchor);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.getAnchorList().size();
    }
}
