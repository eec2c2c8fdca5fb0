/*
 * Shows a bottom sheet that lists audio items in a vertical RecyclerView, with a cancel button
 * that dismisses it. Selection is handled by AudioAdapter, which receives the caller's
 * AudioSelectListener. Nothing in this class dismisses on selection, so the listener must close
 * the dialog if that is wanted.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.dao.module.Audio;
import com.tormeza.recorder.R;

import java.util.List;

import app.adapter.AudioAdapter;

public class AudioListDialog extends Dialog implements View.OnClickListener {
    public RecyclerView recyclerView;
    public AudioAdapter adapter;

    /**
     * Defaults to the TersurDialogFullscreen2 theme.
     */
    public AudioListDialog(Context context, List<Audio> data, AudioSelectListener listener) {
        this(context, R.style.TersurDialogFullscreen2, data, listener);
    }

    public AudioListDialog(Context context, int themeResId, List<Audio> data, AudioSelectListener listener) {
        super(context, themeResId);
        setContentView(R.layout.dialog_audio_list);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full width, wrapped height and bottom gravity turn the dialog into a bottom sheet; the
        // attributes only take effect once written back through setAttributes.
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        recyclerView = findViewById(R.id.menu_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list and listener go straight to the adapter; the dialog keeps no reference to the
        // list.
        adapter = new AudioAdapter(data, listener);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_btn) {
            dismiss();
        }
    }

    /**
     * Receives the audio item the user picks from the list.
     */
    public interface AudioSelectListener {
        void onAudioSelected(Audio item);
    }
}
