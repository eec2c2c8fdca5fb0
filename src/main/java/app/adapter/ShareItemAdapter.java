/*
 * Shows share items, one per row, each with an icon and a label coloured by the item's selected
 * flag, and a divider on every row but the last. A tap hands the item to a ShareItemListener. The
 * items list is kept from the caller, not copied.
 */
package app.adapter;

import android.view.View;

import com.tormeza.recorder.R;
import com.tormeza.recorder.module.ShareItem;

import app.base.ListItemAdapter;
import app.base.ListItemHolder;

import java.util.List;

public class ShareItemAdapter extends ListItemAdapter<ListItemHolder> {
    public List<ShareItem> items;
    public ShareItemListener listener;

    public ShareItemAdapter(List<ShareItem> items, ShareItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_share;
    }

    @Override
    public void bindItem(ListItemHolder holder, final int position) {
        final ShareItem item = items.get(position);
        // Selected items show their selected icon with a white label. Others show the normal icon
        // with a light-gray label.
        if (item.isSelected()) {
            holder.setImageResource(R.id.share_iv, item.getSelectImageRes());
            holder.setTextColor(R.id.label_tv, holder.itemView.getContext().getResources().getColor(R.color.colorWhite));
        } else {
            holder.setImageResource(R.id.share_iv, item.getImageRes());
            holder.setTextColor(R.id.label_tv, holder.itemView.getContext().getResources().getColor(R.color.colorTextLightGray));
        }
        holder.setTextRes(R.id.label_tv, item.getTextRes());

        // With two items, only row 1 hides its divider.
        if (position == items.size() - 1) {
            holder.setVisibility(R.id.line_v, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.line_v, View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must be set.
                listener.onItemSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ShareItemListener {
        void onItemSelected(ShareItem item);
    }
}
