/*
 * Plain RecyclerView adapter for the entries of a SelectItemDialog. It inflates one text row per
 * SelectItem and colours the entry whose text equals the audio_format_cancel string dark and all
 * others white. Taps are reported with the row index and the item.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormeza.recorder.R;
import com.tormeza.recorder.module.SelectItem;

import app.dialog.SelectItemDialog;

import java.util.List;

public class SelectItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<SelectItem> items;
    public SelectItemDialog.ItemSelectListener listener;

    public SelectItemAdapter(Context context, List<SelectItem> items, SelectItemDialog.ItemSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_select, parent, false);
        return new SelectItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates SelectItemViewHolder.
        SelectItemViewHolder viewHolder = (SelectItemViewHolder)holder;
        final SelectItem item = items.get(position);
        viewHolder.textView.setText(item.getText());
        // Matched by displayed text, not value, so any item whose text equals the cancel string is
        // drawn dark.
        if (TextUtils.equals(item.getText(), context.getString(R.string.audio_format_cancel))) {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.colorTextDark));
        } else {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Gives the index captured at bind time along with the item. A null listener
                    // ignores taps.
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
     * Looks up text_tv once per inflated row so each bind can reuse it.
     */
    public class SelectItemViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public SelectItemViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_tv);
        }
    }
}
