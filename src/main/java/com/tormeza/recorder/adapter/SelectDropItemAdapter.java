/*
 * Shows a drop-down list of Category entries from a list owned by the caller, with icon, name and
 * a divider. A tap forwards the chosen Category to CategoryDialog.CategorySelectListener. Unlike
 * the picker adapter, it draws no selected state.
 */
package com.tormeza.recorder.adapter;

import app.dialog.CategoryDialog;

import android.view.View;

import com.app.adapter.BaseQuickAdapter;
import com.app.adapter.BaseViewHolder;
import com.tormeza.recorder.R;
import com.tormeza.recorder.module.Category;

import java.util.List;

public class SelectDropItemAdapter extends BaseQuickAdapter<BaseViewHolder> {
    public List<Category> categories;
    public CategoryDialog.CategorySelectListener listener;

    public SelectDropItemAdapter(List<Category> categories, CategoryDialog.CategorySelectListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getDefaultLayoutId() {
        return R.layout.item_drop;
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
        // Only the last row hides its divider; with 3 categories, index 2 is INVISIBLE. Both
        // branches are set because rows are recycled.
        if (i == categories.size() - 1) {
            holder.setVisibility(R.id.item_line, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.item_line, View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps no-ops.
                if (listener != null) {
                    listener.onCategorySelected(category);
                }
            }
        });


    }

}
