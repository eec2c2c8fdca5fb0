/*
 * Backs the grid of share targets inside a ShareChannelDialog, where each ShareItem supplies an
 * icon and title resource that onBindViewHolder places into a ViewHolder inflated from
 * item_share_icon. A click first hands the bound item to ShareListener and only then dismisses the
 * dialog, so the listener runs while the dialog is still showing. The dialog reference is used
 * both by view creation, whose context inflates rows, and by every row's click handler.
 */
package com.tormeza.recorder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.dao.module.Audio;
import com.tormeza.recorder.R;
import com.tormeza.recorder.module.ShareItem;

import app.dialog.ShareChannelDialog;

import java.util.List;

/**
 * Grid of share targets shown inside a ShareChannelDialog. Each click reports the item to the listener
 * and then closes the dialog.
 */
public class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ShareItem> items;
    public ShareListener listener;
    /**
     * Set to null after the first dismissal, so the isShowing check in the click handler dismisses
     * at most once.
     */
    public ShareChannelDialog dialog;

    public interface ShareListener {
        void onShareItemClick(ShareItem item);
        void onAudioSelected(Audio audio);
    }

    public ShareAdapter(ShareChannelDialog dialog, List<ShareItem> items,
                        ShareListener listener) {
        this.dialog = dialog;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the dialog's context, so this adapter expects a non-null dialog
        // whenever new rows are created.
        View view = LayoutInflater.from(dialog.getContext())
                .inflate(R.layout.item_share_icon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The item is captured final for each bind, so a recycled holder's click reports whichever
        // item was bound to it last.
        final ShareItem item = items.get(position);

        viewHolder.imageView.setImageResource(item.getImageRes());
        viewHolder.titleView.setText(item.getTextRes());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareItemClick(item);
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

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

}
