/*
 * Inflates a layout whose root is the RecyclerView, sizes the window to its content and fills the
 * list through a divider adapter.
 */
package popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeza.recorder.R;
import com.tormeza.recorder.module.Category;

import java.util.List;

import app.adapter.CategoryDividerAdapter;
import app.dialog.CategoryDialog;

/**
 * Drop-down list of categories (icon and name, a divider under each row) shown under a view; a tap
 * goes to the listener, which dismisses the popup.
 */
public class CategoryPopup extends PopupWindow {
    public RecyclerView categoryList;
    public CategoryDividerAdapter adapter;

    public CategoryPopup(Activity activity, List<Category> categories, CategoryDialog.CategorySelectListener listener) {
        // The final true makes the window focusable, so it receives key events such as back.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_category, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        // A transparent background drawable is set so that touches outside the window and the back
        // key can dismiss it on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0));
        // The layout's root view must be a RecyclerView, or this cast throws.
        categoryList = (RecyclerView) getContentView();
        categoryList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CategoryDividerAdapter(categories, listener);
        categoryList.setAdapter(adapter);
    }
}
