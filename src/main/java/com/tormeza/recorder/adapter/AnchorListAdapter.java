/*
 * Binds anchor rows from AnchorListPresenter by position and passes row clicks back to it. The
 * adapter keeps no list of its own, so rows and item count always come from the presenter, and the
 * row whose link id equals currentLinkId is drawn as the current one.
 */
package com.tormeza.recorder.adapter;

import android.text.TextUtils;
import android.view.View;

import com.app.adapter.BaseQuickAdapter;
import com.app.adapter.BaseViewHolder;
import com.app.module.protocol.bean.Anchor;
import com.tormeza.recorder.R;

import app.audio.AnchorListPresenter;

public class AnchorListAdapter extends BaseQuickAdapter<BaseViewHolder> {

    /**
     * Compared with TextUtils.equals, so a null here matches anchors whose link id is also null.
     */
    public String currentLinkId;

    public AnchorListPresenter anchorSource;

    public AnchorListAdapter(String currentLinkId, AnchorListPresenter anchorSource) {
        this.currentLinkId = currentLinkId;
        this.anchorSource = anchorSource;
    }

    @Override
    public int getDefaultLayoutId() {
        return 2131427444;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        Anchor anchor = anchorSource.getAnchor(position);
        holder.setText(2131231597, anchor.getName());
        holder.setText(R.id.tv_anchor_detail, anchor.getDetail());
        holder.loadImage(R.id.iv_avatar, anchor.getAvatarUrl(), 2131558428);
        holder.setSelected(2131231527, anchor.isPlay());


        // The current row swaps which of the two select controls is visible and marks its name and
        // detail selected. Other rows get the opposite, which must be set explicitly because
        // holders are reused.
        if (TextUtils.equals(anchor.getLinkId(), currentLinkId)) {
            //当前使用的主播链接
            holder.setVisibility(2131231098, View.VISIBLE);
            holder.setVisibility(R.id.iv_translate, View.INVISIBLE);
            holder.setSelected(2131231597, true);
            holder.setSelected(R.id.tv_anchor_detail, true);
        } else {
            holder.setVisibility(2131231098, View.INVISIBLE);
            holder.setVisibility(R.id.iv_translate, View.VISIBLE);
            holder.setSelected(2131231597, false);
            holder.setSelected(R.id.tv_anchor_detail, false);
        }

        // Playback toggles by position, while both select controls pass the anchor captured when
        // the row was bound.
        holder.setOnClickListener(2131231527, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anchorSource.togglePlay(position);
            }
        });


        holder.setOnClickListener(R.id.iv_translate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anchorSource.selectAnchor(anchor);
            }
        });


        holder.setOnClickListener(2131231098, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anchorSource.selectAnchor(anchor);
            }
        });

    }

    @Override
    public int getItemCount() {
        return anchorSource.getAnchorList().size();
    }

}
