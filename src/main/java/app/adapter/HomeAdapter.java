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
 * Home menu with six fixed feature entries. Taps pass the tapped item to the presenter.
 */
public class HomeAdapter extends ListItemAdapter<ListItemHolder> {
    public Context context;
    public List<HomeItem> items;
    public HomeItemPresenter presenter;

    public HomeAdapter(Context context, HomeItemPresenter homeItemPresenter) {
        this.context = context;
        this.presenter = homeItemPresenter;
        items = new ArrayList<>();
        // Runs in the constructor so the list is filled before the first bind or count.
        loadItems();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home;
    }

    @Override
    public void bindItem(ListItemHolder holder, int position) {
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
        // Clears first, so calling loadItems again rebuilds the six entries instead of appending
        // duplicates.
        items.clear();
        // The order of these entries is the order shown on screen.
        items.add(new HomeItem(R.string.audio_extract, R.drawable.func_video_extract_cion));
        items.add(new HomeItem(R.string.home_video_compress, R.drawable.video_transcoding_icon_01));
        items.add(new HomeItem(R.string.home_audio_transform, R.drawable.audio_transform_icon_01));
        items.add(new HomeItem(R.string.audio_format_convert, R.drawable.format_convert_icon_01));
        items.add(new HomeItem(R.string.audio_denoise, R.drawable.audio_denoise_icon));
        items.add(new HomeItem(R.string.audio_noise_reduction, R.drawable.file_types_icon_01));
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    public HomeItem getItem(int position) {
        return items.get(position);
    }

    public List<HomeItem> getItems() {
        return items;
    }
}
