/*
 * A plain RecyclerView adapter for the rows of SelectItemDialog. It inflates item_select_item once
 * per ViewHolder and sets each row's text. Any row whose text equals the cancel string is drawn in
 * the grey text color. A tap reports the row's index and its SelectItem to the listener.
 */
package com.tormeza.recorder.adapter;

import app.dialog.SelectItemDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormeza.recorder.R;
import com.tormeza.recorder.module.SelectItem;

import java.util.List;

public class SelectItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public Context context;
    public List<SelectItem> items;
    public SelectItemDialog.ItemSelectListener listener;

    public SelectItemAdapter(Context context, List<SelectItem> items,
                             SelectItemDialog.ItemSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against parent with attachToRoot false, so it takes the parent's
        // layout params and RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final SelectItem item = items.get(position);
        viewHolder.textView.setText(item.getText());
        // Cancel is found by comparing display text, so any item whose text equals the cancel
        // string is greyed, whatever its value.
        if (TextUtils.equals(item.getText(), context.getString(R.string.cancel))) {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.text_color3));
        } else {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A null listener makes taps no-ops. The position is the one captured at bind
                    // time.
                    listener.onItemSelected(position, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the single TextView so binding does not look it up again on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_select_text);
        }
    }
}
