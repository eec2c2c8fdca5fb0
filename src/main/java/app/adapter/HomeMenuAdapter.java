/*
 * Shows a fixed menu of four HomeItem entries built in the constructor and hands the tapped entry
 * to HomePresenter.onHomeItemSelected. Unlike the presenter-backed adapters, it owns its list, so
 * the count and the items come from the items field.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.tormeza.recorder.R;
import com.tormeza.recorder.module.HomeItem;

import java.util.ArrayList;
import java.util.List;

import app.audio.HomePresenter;

import app.base.BaseRecyclerAdapter;
import app.base.BaseViewHolder;

public class HomeMenuAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public Context context;
    public HomePresenter dataSource;
    public List<HomeItem> items;

    public HomeMenuAdapter(Context context, HomePresenter dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        // The list must exist before loadItems runs, since loadItems clears it and then fills it.
        this.items = new ArrayList<>();
        loadItems();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_home_menu_item;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        final HomeItem item = getItem(position);
        holder.setText(R.id.name, item.getName());
        holder.setImageResource(R.id.icon, item.getIcon());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataSource.onHomeItemSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    /**
     * Clears the list first, so calling this again rebuilds the same four entries instead of
     * appending duplicates. The add order is the display order: home_file_transfer is at position
     * 0 and add_audio is at position 3.
     */
    public void loadItems() {
        items.clear();
        items.add(new HomeItem(R.string.home_file_transfer, R.drawable.ic_file_export));
        items.add(new HomeItem(R.string.audio_crop, R.drawable.ic_audio_cutter));
        items.add(new HomeItem(R.string.audio_compose, R.drawable.ic_text_translate));
        items.add(new HomeItem(R.string.add_audio, R.drawable.ic_recordings));
    }

    public HomeItem getItem(int position) {
        return items.get(position);
    }

    public List<HomeItem> getItems() {
        return items;
    }
}
