/*
 * Builds one of two fixed settings menus from string and icon resources. The constructor's type
 * picks both the row layout and the entries. A tap passes the Category to
 * SettingsPresenter.openCategory.
 */
package com.tormeza.recorder.adapter;

import android.view.View;

import com.app.adapter.BaseQuickAdapter;
import com.app.adapter.BaseViewHolder;
import com.tormeza.recorder.R;
import com.tormeza.recorder.module.Category;

import app.audio.SettingsPresenter;

import java.util.ArrayList;
import java.util.List;

public class PersonAdapter extends BaseQuickAdapter<BaseViewHolder> {

    public List<Category> categories;
    public SettingsPresenter presenter;
    /**
     * Type 1 gives four entries in item_view_icon_text. Type 2 gives five entries in
     * item_view_icon_title. Any other value gives no rows.
     */
    public int type;

    public PersonAdapter(SettingsPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
        categories = new ArrayList<>();
        loadCategories(type);
    }

    @Override
    public int getDefaultLayoutId() {
        // Only type 1 uses the icon-text layout; every other type, 2 included, falls to
        // item_view_icon_title.
        if (type == 1) return R.layout.item_view_icon_text;
        return R.layout.item_view_icon_title;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int i) {
        final Category category = categories.get(i);
        holder.setTextResource(R.id.item_title, category.getNameResId());
        holder.setImageResource(R.id.item_category_image, category.getIconResId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openCategory(category);
            }
        });
    }

    /**
     * Appends without clearing; the constructor calls it once on an empty list. An unknown type
     * adds nothing, so the list shows zero rows.
     */
    public final void loadCategories(int type) {
        if (type == 1) {
            categories.add(new Category(R.string.person_wallet, R.drawable.ic_card_giftcard_black_24dp));
            categories.add(new Category(R.string.person_about, R.drawable.ic_info_outline_black_24dp));
            categories.add(new Category(R.string.person_history, R.drawable.ic_alarm_black_24dp));
            categories.add(new Category(R.string.person_share, R.drawable.ic_mood_black_24dp));
        } else if (type == 2) {
            categories.add(new Category(R.string.person_android_baozhuang, R.drawable.ic_android_black_24dp));
            categories.add(new Category(R.string.person_payment, R.drawable.ic_dialpad_black_24dp));
            categories.add(new Category(R.string.person_set, R.drawable.ic_settings_black_24dp));
            categories.add(new Category(R.string.person_feedback, R.drawable.ic_chat_black_24dp));
            categories.add(new Category(R.string.person_service, R.drawable.ic_help_outline_black_24dp));
        }
    }
}
