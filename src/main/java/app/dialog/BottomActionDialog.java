/*
 * Shows a bottom-anchored sheet that fills the width and about 80% of the screen height; the back
 * key, an outside tap or its close button dismisses it.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tormeza.recorder.R;

import app.ui.ThemedDialog;
import app.util.DisplayUtil;

public class BottomActionDialog extends ThemedDialog {
    public BottomActionDialog(@NonNull Context context) {
        super(context, R.style.BottomDialogTheme);
        setContentView(R.layout.dialog_bottom_action);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Divides before multiplying, so the tenth is truncated first: a 2340 px screen gives 234
        // * 8 = 1872 px.
        params.height = DisplayUtil.getScreenHeight() / 10 * 8;
        window.setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.btn_bottom_action_close).setOnClickListener(closeClickListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener is already set when the
     * constructor attaches it to the close button.
     */
    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.btn_bottom_action_close){
                dismiss();
            }
        }
    };
}
