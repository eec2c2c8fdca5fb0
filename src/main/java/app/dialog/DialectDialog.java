/*
 * Shows a three-column bottom sheet grid of languages for a given type, with a close button. The
 * title is chosen from the type, and the same type string is passed on to LanguageAdapter.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeza.recorder.R;

import app.adapter.LanguageAdapter;

public class DialectDialog extends Dialog implements View.OnClickListener {
    public RecyclerView recyclerView;
    public LanguageAdapter adapter;

    public DialectDialog(Context context, String type) {
        this(context, R.style.TersurDialogFullscreen2, type);
    }

    public DialectDialog(Context context, int themeResId, String type) {
        super(context, themeResId);
        setContentView(R.layout.dialog_dialect);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        TextView titleTv = findViewById(R.id.title_tv);
        // Only "dialect" and "ForeignLanguage" set a title; any other type, including null, leaves
        // the layout's own title. TextUtils.equals accepts null without throwing.
        if (TextUtils.equals(type, "dialect")) {
            titleTv.setText(R.string.title_dialect);
        } else if (TextUtils.equals(type, "ForeignLanguage")) {
            titleTv.setText(R.string.title_foreign_language);
        }
        recyclerView = findViewById(R.id.menu_list);
        // Three items per row; for example, nine languages fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        adapter = new LanguageAdapter(type);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.close_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_btn) {
            dismiss();
        }
    }
}
