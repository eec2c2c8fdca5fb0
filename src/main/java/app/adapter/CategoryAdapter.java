/*
 * Builds its own category list in the constructor from a type number, and picks the row layout
 * from the same number. Binding shows each Category's name and icon resources, and a tap passes
 * that Category to SettingsPresenter.openCategory.
 */
package app.adapter;

import android.view.View;

import com.tormeza.recorder.R;
import com.tormeza.recorder.module.Category;

import app.audio.SettingsPresenter;
import app.base.ListItemAdapter;
import app.base.ListItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed entries of the "me" page. Type 1 uses the vertical layout and type 2 the horizontal one,
 * four entries each.
 */
public class CategoryAdapter extends ListItemAdapter<ListItemHolder> {
    public SettingsPresenter presenter;
    /**
     * Set once at construction. It decides both the layout and which entries loadCategories adds.
     */
    public int type;
    public List<Category> categories;

    public CategoryAdapter(SettingsPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
        this.categories = new ArrayList<>();
        // Must run after categories is created, since loadCategories adds to it.
        loadCategories(type);
    }

    @Override
    public int getLayoutId() {
        // Any type other than 1, not only 2, gets the horizontal layout.
        if (type == 1) {
            return R.layout.item_category_vertical;
        } else {
            return R.layout.item_category_horizontal;
        }
    }

    @Override
    public void bindItem(ListItemHolder holder, int position) {
        final Category category = categories.get(position);
        holder.setTextRes(R.id.name_tv, category.getNameResId());
        holder.setImageResource(R.id.icon_iv, category.getIconResId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the Category captured for this row.
                presenter.openCategory(category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Appends without clearing, so a second call adds the same entries again. A type other than 1
     * or 2 adds nothing, which gives zero rows.
     */
    public final void loadCategories(int type) {
        if (type == 1) {
            categories.add(new Category(R.string.recharge_record, R.drawable.ic_card_giftcard_black_24dp));
            categories.add(new Category(R.string.convert_text_record, R.drawable.ic_alarm_black_24dp));
            categories.add(new Category(R.string.app_list_title, R.drawable.ic_android_black_24dp));
            categories.add(new Category(R.string.person_share, R.drawable.ic_mood_black_24dp));
        } else if (type == 2) {
            categories.add(new Category(R.string.common_problem_title, R.drawable.ic_help_outline_black_24dp));
            categories.add(new Category(R.string.message, R.drawable.ic_chat_black_24dp));
            categories.add(new Category(R.string.check_version, R.drawable.ic_info_outline_black_24dp));
            categories.add(new Category(R.string.setting, R.drawable.ic_settings_black_24dp));
        }
    }
}
