/*
 * Shows a list of SelectItems with divider lines in a bottom sheet and closes after any tap on a
 * row. The adapter reports taps to itemClickListener. That listener forwards them to the caller's
 * ItemSelectListener unless the tapped item's text equals the localized cancel string.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectItemAdapter;
import app.ui.ThemedDialog;
import app.util.DisplayUtil;
import com.tormeza.recorder.module.SelectItem;
import com.tormeza.recorder.R;

import java.util.List;

public class SelectItemDialog extends ThemedDialog{

    public RecyclerView itemList;
    public SelectItemAdapter adapter;
    public ItemSelectListener selectListener;

    public SelectItemDialog(Context context, ItemSelectListener selectListener, List<SelectItem> items) {
        super(context, R.style.BottomDialogTheme);
        this.selectListener = selectListener;
        setContentView(R.layout.select_item_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Eight or more items get a fixed height of 400 dp, inside which the list scrolls; with
        // seven or fewer the sheet wraps its rows.
        if(items.size() >= 8) {
            params.height = DisplayUtil.dpToPx(getContext(), 400);
        }else{
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        itemList = findViewById(R.id.recyclerview);
        itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SelectItemAdapter(getContext(), items, itemClickListener);
        itemList.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.line_color)));
        itemList.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Declared below the constructor but initialized as a field before the constructor body runs,
     * so it is non-null when handed to the adapter.
     */
    public ItemSelectListener itemClickListener = new ItemSelectListener() {
        @Override
        public void onItemSelected(int position, SelectItem item) {
            // A row whose text matches the cancel string acts as a cancel button. The dialog
            // dismisses in every case, with or without a caller listener.
            if(selectListener != null && !TextUtils.equals(item.getText(), getContext().getString(R.string.cancel))) {
                selectListener.onItemSelected(position, item);
            }
            dismiss();
        }
    };

    public interface ItemSelectListener{
        void onItemSelected(int position, SelectItem item);
    }
}
