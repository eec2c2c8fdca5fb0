/*
 * Shows a category picker over a Category list owned by the caller. Each row draws its title as
 * selected from that Category's own flag. A tap forwards the Category to
 * CategoryDialog.CategorySelectListener.
 */
package com.tormeza.recorder.adapter;

import app.dialog.CategoryDialog;

import android.view.View;

import com.app.adapter.BaseQuickAdapter;
import com.app.adapter.BaseViewHolder;
import com.tormeza.recorder.R;
import com.tormeza.recorder.module.Category;

import java.util.List;

public class SelectCategoryAdapter extends BaseQuickAdapter<BaseViewHolder> {

    public List<Category> categories;
    public CategoryDialog.CategorySelectListener listener;

    public SelectCategoryAdapter(List<Category> categories, CategoryDialog.CategorySelectListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getDefaultLayoutId() {
        return R.layout.item_select_category;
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
        // The adapter never changes isSelect itself, so moving the highlight means changing the
        // flags in the shared list and rebinding.
        holder.setSelected(R.id.item_title, category.isSelect());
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
