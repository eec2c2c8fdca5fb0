/*
 * Lists share targets as item_share_audio rows and styles each row by its selected flag. Selected
 * items use their select image and the colorSecondBlue title colour, and the others use the plain
 * image and colorTitle. Clicks pass the item straight to ShareItemListener, so changing the
 * selection and refreshing rows is left to the caller.
 */
package com.tormeza.recorder.adapter;

import android.view.View;

import com.app.adapter.BaseQuickAdapter;
import com.app.adapter.BaseViewHolder;
import com.tormeza.recorder.R;
import com.tormeza.recorder.module.ShareItem;

import java.util.List;

public class ShareAudioAdapter extends BaseQuickAdapter<BaseViewHolder> {
    public List<ShareItem> items;
    public ShareItemListener listener;

    public interface ShareItemListener {
        void onShareItemClick(ShareItem item);
    }

    public ShareAudioAdapter(List<ShareItem> items, ShareItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getDefaultLayoutId() {
        return R.layout.item_share_audio;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void bindItem(final BaseViewHolder holder, int position) {
        final ShareItem item = items.get(position);
        if (item.isSelected()) {
            holder.setImageResource(R.id.iv_icon, item.getSelectImageRes());
            holder.setTextColor(R.id.tv_title, holder.itemView.getContext().getResources().getColor(R.color.colorSecondBlue));
        } else {
            holder.setImageResource(R.id.iv_icon, item.getImageRes());
            holder.setTextColor(R.id.tv_title, holder.itemView.getContext().getResources().getColor(R.color.colorTitle));
        }
        holder.setTextResource(R.id.tv_title, item.getTextRes());

        // Only the last row hides its divider, and INVISIBLE keeps its height equal to the other
        // rows; with 4 items, position 3 hides it and positions 0 to 2 show it.
        if (position == items.size() - 1) {
            holder.setVisibility(R.id.view_line, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.view_line, View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareItemClick(item);
            }
        });
    }
}
