/*
 * Lists categories in a dialog with a divider under every row but the last. A tap hands the row's
 * Category to a CategoryDialog.CategorySelectListener. The constructor keeps the caller's list
 * rather than copying it.
 */
package app.adapter;

import android.view.View;

import com.tormeza.recorder.R;
import com.tormeza.recorder.module.Category;

import app.base.ListItemAdapter;
import app.base.ListItemHolder;
import app.dialog.CategoryDialog;

import java.util.List;

public class CategoryDividerAdapter extends ListItemAdapter<ListItemHolder> {

    public List<Category> categories;
    public CategoryDialog.CategorySelectListener listener;

    public CategoryDividerAdapter(List<Category> categories, CategoryDialog.CategorySelectListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_category_divider;
    }

    @Override
    public void bindItem(ListItemHolder holder, int position) {
        final Category category = categories.get(position);
        holder.setTextRes(R.id.name_tv, category.getNameResId());
        holder.setImageResource(R.id.icon_iv, category.getIconResId());

        // With three categories, rows 0 and 1 show the divider and row 2 hides it; INVISIBLE keeps
        // its space.
        if (position == categories.size() - 1) {
            holder.setVisibility(R.id.line_v, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.line_v, View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With a null listener, taps are ignored.
                if (listener != null) {
                    listener.onCategorySelected(category);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
