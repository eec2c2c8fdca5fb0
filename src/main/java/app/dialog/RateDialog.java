/*
 * Asks the user to rate the app. The market button opens the market through
 * AudioUtils.openRecorderApp and records the visit in preferences, and either button dismisses the
 * dialog. A touch outside does not cancel it, but back still does.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tormeza.recorder.R;

import app.prefs.PreferenceStore;
import app.ui.ThemedDialog;
import app.media.AudioUtils;

public class RateDialog extends ThemedDialog implements View.OnClickListener {
    public RateDialog(Context context) {
        super(context, R.style.TersurDialogFullscreen);
        setContentView(R.layout.dialog_rate);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.go_market).setOnClickListener(this);
        findViewById(R.id.dismiss_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.go_market) {
            AudioUtils.openRecorderApp(getContext());
            markMarketVisited();
        } else if (view.getId() == R.id.dismiss_btn) {

        }
        // Dismiss runs for both buttons, after the market branch has recorded the visit.
        dismiss();
    }

    // remembers that the user has been sent to the market
    public void markMarketVisited() {
        // Stored as true under "gotoMarket"; nothing in this class ever resets it.
        PreferenceStore.getInstance(getContext()).put("gotoMarket", true);
    }
}
