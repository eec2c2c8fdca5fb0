/*
 * Shows share channels inside a ShareChannelDialog, inflating rows with the dialog's context. A
 * tap first calls ShareListener.onShareItemSelected, then dismisses the dialog if it is still
 * showing and drops the reference to it.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.dao.module.Audio;
import com.tormeza.recorder.R;
import com.tormeza.recorder.module.ShareItem;

import app.dialog.ShareChannelDialog;

import java.util.List;

public class ShareDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ShareItem> items;
    public ShareListener listener;
    public ShareChannelDialog dialog;

    public ShareDialogAdapter(ShareChannelDialog dialog, List<ShareItem> items, ShareListener listener) {
        this.dialog = dialog;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(dialog.getContext()).inflate(R.layout.item_dialog_share_channel, parent, false);
        return new ShareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareViewHolder viewHolder = (ShareViewHolder)holder;
        final ShareItem item = items.get(position);
        viewHolder.icon.setImageResource(item.getImageRes());
        viewHolder.label.setText(item.getTextRes());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is not null-checked, so it must be non-null before any row is
                // tapped.
                listener.onShareItemSelected(item);
                // Dismisses only once; after the reference is cleared, later taps skip this block.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only onShareItemSelected is called from this adapter.
     */
    public interface ShareListener {
        void onShareItemSelected(ShareItem item);

        void onAudioSelected(Audio audio);
    }

    /**
     * Caches the icon and label lookups for reuse across binds.
     */
    public class ShareViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;

        public TextView label;

        public ShareViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.share_iv);
            label = itemView.findViewById(R.id.label_tv);
        }
    }
}
