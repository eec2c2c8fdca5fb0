/*
 * Lists categories in a dialog and marks each name selected according to the Category's own
 * isSelect flag. A tap hands the Category to a CategoryDialog.CategorySelectListener. The list
 * passed in is kept as is, not copied.
 */
package app.adapter;

import android.view.View;

import com.tormeza.recorder.R;
import com.tormeza.recorder.module.Category;

import app.base.ListItemAdapter;
import app.base.ListItemHolder;
import app.dialog.CategoryDialog;

import java.util.List;

public class CategorySelectAdapter extends ListItemAdapter<ListItemHolder> {

    public List<Category> categories;
    public CategoryDialog.CategorySelectListener listener;

    public CategorySelectAdapter(List<Category> categories, CategoryDialog.CategorySelectListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_category;
    }

    @Override
    public void bindItem(ListItemHolder holder, int position) {
        final Category category = categories.get(position);
        holder.setTextRes(R.id.name_tv, category.getNameResId());
        holder.setImageResource(R.id.icon_iv, category.getIconResId());
        // Selection is read only at bind time, so rows must be rebound after isSelect changes
        // before the change shows.
        holder.setSelected(R.id.name_tv, category.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With a null listener, taps do nothing.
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
