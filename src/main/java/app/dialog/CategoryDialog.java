/*
 * Shows the given categories in a grid inside a bottom sheet, with a cancel button. Taps on a
 * category go to CategorySelectAdapter, which receives the caller's CategorySelectListener
 * directly. The only dismissal coded in this class is the cancel button, along with the back key
 * or an outside tap.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategorySelectAdapter;

import com.tormeza.recorder.module.Category;
import com.tormeza.recorder.R;

import java.util.List;

public class CategoryDialog extends Dialog implements View.OnClickListener {

    public RecyclerView categoryList;
    public CategorySelectAdapter categoryAdapter;

    public CategoryDialog(Context context, List<Category> categories, CategorySelectListener selectListener) {
        this(context, R.style.BottomDialogTheme, categories, selectListener);
    }

    public CategoryDialog(Context context, int themeResId, List<Category> categories, CategorySelectListener selectListener) {
        super(context, themeResId);
        setContentView(R.layout.dialog_category);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        categoryList = findViewById(R.id.recyclerview);
        // Uses one column per category up to three, so two categories fill the width in two
        // columns. The list must not be empty, since GridLayoutManager rejects a span count of 0.
        if(categories.size() < 3){
            categoryList.setLayoutManager(new GridLayoutManager(getContext(), categories.size()));
        }else{
            categoryList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }
        categoryAdapter = new CategorySelectAdapter(categories, selectListener);
        categoryList.setAdapter(categoryAdapter);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is registered with this listener, so no other view ID reaches this
        // method.
        if(v.getId() == R.id.tv_cancel){
            dismiss();
        }
    }

    public interface CategorySelectListener{
        void onCategorySelected(Category category);
    }
}
