/*
 * Binds HomeItem entries supplied by AudioDetailPresenter and passes the tapped item itself, not
 * its position, to onItemClick.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.tormeza.recorder.R;
import com.tormeza.recorder.module.HomeItem;

import app.audio.AudioDetailPresenter;

import app.base.BaseRecyclerAdapter;
import app.base.BaseViewHolder;

public class HomeItemAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public Context context;
    public AudioDetailPresenter dataSource;

    public HomeItemAdapter(Context context, AudioDetailPresenter dataSource) {
        this.context = context;
        this.dataSource = dataSource;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_home_item;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // The item is captured as final, so the listener reports the entry that was bound to this
        // row.
        final HomeItem item = dataSource.getItem(position);
        holder.setText(R.id.name, item.getName());
        // A selected item switches to its select icon and marks its name as selected. Both are set
        // on every bind so that a recycled holder shows the current state.
        if (item.isSelected()) {
            holder.setImageResource(R.id.icon, item.getSelectIcon());
        } else {
            holder.setImageResource(R.id.icon, item.getIcon());
        }
        holder.setSelected(R.id.name, item.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataSource.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.getItems().size();
    }
}
