/*
 * Shows a fixed home menu of four entries, each with a string resource name and a drawable icon. A
 * tap on a row hands that entry to HomePresenter. The constructor fills the list through
 * loadItems, and getItemCount and getItem read that same list.
 */
package com.tormeza.recorder.adapter;

import android.content.Context;
import android.view.View;

import com.app.adapter.BaseQuickAdapter;
import com.app.adapter.BaseViewHolder;
import com.tormeza.recorder.R;
import com.tormeza.recorder.module.HomeItem;

import app.audio.HomePresenter;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<BaseViewHolder>{

    public Context hostContext;
    public List<HomeItem> items;
    public HomePresenter presenter;

    public HomeAdapter(Context context, HomePresenter presenter) {
        this.hostContext = context;
        this.presenter = presenter;
        items = new ArrayList<>();
        loadItems();
    }

    @Override
    public int getDefaultLayoutId() {
        return R.layout.item_home;
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int i) {
        // getItem is a plain items.get, so i must lie in 0 to 3 for the four entries.
        final HomeItem item = getItem(i);
        holder.setTextResource(R.id.item_name, item.getName());
        holder.setImageResource(R.id.item_icon, item.getIcon());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does no navigation itself; the presenter decides what each entry
                // opens.
                presenter.onHomeItemSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    public void loadItems() {
        // Clearing first makes repeated calls rebuild the same four entries instead of appending
        // duplicates.
        items.clear();
        items.add(new HomeItem(R.string.main_record, R.drawable.ic_mic_circle_outline_black_24dp));
        items.add(new HomeItem(R.string.main_file_library, R.drawable.ic_folder_outline_black_24dp));
        items.add(new HomeItem(R.string.main_machine_converted, R.drawable.ic_content_copy_black_24dp));
        items.add(new HomeItem(R.string.main_setting, R.drawable.ic_settings_24px));
    }

    public HomeItem getItem(int position) {
        return items.get(position);
    }

    public List<HomeItem> getItems() {
        return items;
    }
}
