/*
 * Builds its menu list in the constructor through loadItems, then renders each HomeItem's name and
 * icon resources. bindItem reads entries through getItem and getItemCount through getItems, so
 * both use the same list. A tapped HomeItem goes to HomeItemPresenter.selectHomeItem.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.tormeza.recorder.R;
import com.tormeza.recorder.module.HomeItem;

import app.audio.HomeItemPresenter;
import app.base.ListItemAdapter;
import app.base.ListItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The tools page's five fixed entries. Taps pass the tapped item to the presenter.
 */
public class HomeAdapter extends ListItemAdapter<ListItemHolder> {
    public Context context;
    public List<HomeItem> items;
    public HomeItemPresenter presenter;

    public HomeAdapter(Context context, HomeItemPresenter homeItemPresenter) {
        this.context = context;
        this.presenter = homeItemPresenter;
        items = new ArrayList<>();
        // Must follow creation of items, which loadItems clears and fills.
        loadItems();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home;
    }

    @Override
    public void bindItem(ListItemHolder holder, int position) {
        // Captured as final so the click listener sends this row's item.
        final HomeItem item = getItem(position);
        holder.setTextRes(R.id.item_name_tv, item.getName());
        holder.setImageResource(R.id.image_iv, item.getIcon());
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                presenter.selectHomeItem(item);
            }
        });
    }

    //初始化菜单数据
    public void loadItems() {
        // Clears first, so calling loadItems again rebuilds the entries instead of appending
        // duplicates.
        items.clear();
        // The add order is the display order, so audio crop is row 0 and audio reduction is row 4.
        items.add(new HomeItem(R.string.audio_crop, R.drawable.ic_audio_cutter));
        items.add(new HomeItem(R.string.format_convert, R.drawable.ic_audio_convertor));
        items.add(new HomeItem(R.string.audio_merge, R.drawable.ic_audio_muxer));
        items.add(new HomeItem(R.string.music_synthesis, R.drawable.explore_icon_speech_synthesis_01));
        items.add(new HomeItem(R.string.audio_reduction, R.drawable.audio_denoise_icon));
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    /**
     * A position outside 0 to size minus 1 throws IndexOutOfBoundsException from the list.
     */
    public HomeItem getItem(int position) {
        return items.get(position);
    }

    public List<HomeItem> getItems() {
        return items;
    }
}
