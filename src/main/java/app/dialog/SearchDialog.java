/*
 * Collects a search keyword. It opens prefilled with the given keyword and shows or hides a clear
 * button as text appears or vanishes. On search it hands a non-empty keyword to the
 * SearchListener, or toasts a hint when the box is empty. Cancel dismisses, but search does not,
 * so the listener decides whether to close the dialog.
 */
package app.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormeza.recorder.R;

import app.ui.BaseDialog;

public class SearchDialog extends BaseDialog {
    public EditText editText;
    public ImageView clearButton;
    public SearchListener listener;

    public SearchDialog(Context context, String keyword, SearchListener listener) {
        super(context, R.style.TersurDialogStyle);
        setContentView(R.layout.dialog_search);

        // The listener must be non-null, since the search branch calls it without a check.
        this.listener = listener;
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        editText = findViewById(R.id.edit_text);
        // The watcher is attached after this initial text is set, so only later edits toggle the
        // clear button.
        editText.setText(keyword);
        findViewById(R.id.cancel_btn).setOnClickListener(clickListener);
        findViewById(R.id.search_btn).setOnClickListener(clickListener);

        clearButton = findViewById(R.id.clear_btn);
        clearButton.setOnClickListener(clickListener);
        // clickListener and textWatcher are field initializers, so they are assigned before this
        // constructor body uses them.
        editText.addTextChangedListener(textWatcher);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.cancel_btn) {
                dismiss();
            } else if (v.getId() == R.id.search_btn) {
                String keyword = editText.getText().toString();
                // TextUtils.isEmpty rejects only null or empty text; a keyword of spaces still
                // reaches the listener.
                if (TextUtils.isEmpty(keyword)) {
                    showToastRes(R.string.hint_input_search);
                    return;
                }
                listener.onSearch(keyword);
            } else if (v.getId() == R.id.clear_btn) {
                // Clearing the text fires the watcher, which then hides the clear button.
                editText.setText("");
            }
        }
    };

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s is the whole current text, so the button stays visible while any character
            // remains.
            if (TextUtils.isEmpty(s)) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.title_tv)).setText(title);
    }

    public interface SearchListener {
        void onSearch(String keyword);
    }
}
