/*
 * Builds a fixed list of tool entries and forwards taps to HomeItemPresenter. The constructor
 * fills the list through loadItems, so all six HomeItem entries exist before the adapter is
 * attached. Each row binds a name string and an icon drawable into item_home_tool, and a tap
 * passes the bound HomeItem to selectHomeItem.
 */
package com.tormeza.recorder.adapter;

import android.content.Context;
import android.view.View;

import com.app.adapter.BaseQuickAdapter;
import com.app.adapter.BaseViewHolder;
import com.tormeza.recorder.R;
import com.tormeza.recorder.module.HomeItem;

import app.audio.HomeItemPresenter;

import java.util.ArrayList;
import java.util.List;

public class ToolAdapter extends BaseQuickAdapter<BaseViewHolder> {
    public List<HomeItem> items;
    public Context context;
    public HomeItemPresenter presenter;

    public ToolAdapter(Context context, HomeItemPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        this.items = new ArrayList<>();
        loadItems();
    }


    @Override
    public int getDefaultLayoutId() {
        return R.layout.item_home_tool;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        final HomeItem item = getItem(position);
        holder.setTextResource(R.id.tv_name, item.getName());
        holder.setImageResource(R.id.iv_icon, item.getIcon());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectHomeItem(item);
            }
        });
    }

    public HomeItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Clearing first means a repeated call rebuilds the same six entries instead of appending
     * duplicates; the order added here is the display order, with call recording at position 0 and
     * text translate at position 5.
     */
    public void loadItems() {
        items.clear();
        items.add(new HomeItem(R.string.str_call_record, R.drawable.ic_call_record));
        items.add(new HomeItem(R.string.str_audio_muxer, R.drawable.ic_audio_muxer));
        items.add(new HomeItem(R.string.str_audio_enhancer, R.drawable.ic_audio_enhance));
        items.add(new HomeItem(R.string.str_audio_cutter, R.drawable.ic_audio_cutter));
        items.add(new HomeItem(R.string.str_audio_convertor, R.drawable.ic_audio_convertor));
        items.add(new HomeItem(R.string.str_text_translate, R.drawable.ic_text_translate));
    }

    /**
     * Returns the live list rather than a copy, so changes made through it appear after the next
     * notify.
     */
    public List<HomeItem> getItems() {
        return items;
    }
}
