/*
 * Shows a bottom-anchored, full-width sheet for one recording, with its display name, creation
 * time formatted as yyyy.MM.dd HH:mm, and duration, above a four-column grid of three share
 * options. AudioUtils.isTaskDone decides both whether the link and text options are enabled and
 * whether the option row is shown. A picked option either opens ShareChannelDialog with the
 * caller's ShareListener, exports the recording's text to a file and shares it, or shares the
 * audio file after the presenter's feature-limit check. Each branch that goes ahead dismisses this
 * dialog.
 */
package app.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ShareDialogAdapter;
import app.adapter.ShareItemAdapter;
import app.api.ServiceLocator;
import app.audio.ViewPresenter2;
import app.media.AudioTextExporter;
import app.media.AudioUtils;
import app.media.ShareHelper;
import app.ui.BasePresenter;
import app.ui.ThemedDialog;
import app.util.DateUtils;
import app.view.EmptyView;

import com.app.dao.module.Audio;
import com.tormeza.recorder.R;
import com.tormeza.recorder.module.ShareItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享音频对话框
 */
public class ShareAudioDialog extends ThemedDialog implements View.OnClickListener, EmptyView {

    /**
     * The caller's listener is forwarded to ShareChannelDialog for link shares and is told through
     * onAudioSelected when the option row is tapped. The option-row path checks it for null.
     */
    private ShareDialogAdapter.ShareListener audioCallback;
    private Activity activity;
    private RecyclerView shareList;
    private ShareItemAdapter adapter;
    private Audio audio;
    private RelativeLayout optionRow;
    /**
     * Assigned only inside createPresenter and used by the audio-file branch of shareListener.
     */
    private ViewPresenter2 presenter;


    public ShareAudioDialog(Activity context, ShareDialogAdapter.ShareListener shareListener, Audio audio) {
        super(context, R.style.BasicDialog);
        setContentView(R.layout.dialog_share_audio);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        this.activity = context;
        this.audioCallback = shareListener;
        this.audio = audio;

        ((TextView)findViewById(R.id.audio_name)).setText(audio.getShowFileName());
        ((TextView)findViewById(R.id.audio_desc)).setText(context.getString(R.string.audio_desc,
                DateUtils.format(audio.getCreateTime(), "yyyy.MM.dd HH:mm")));
        ((TextView)findViewById(R.id.audio_duration)).setText(context.getString(R.string.audio_duration,
                audio.getDurationText()));

        shareList = findViewById(R.id.share_list);
        shareList.setLayoutManager(new GridLayoutManager(getContext(), 4));

        List<ShareItem> shareItems = new ArrayList<>();
        // Computed once at construction, so the items and the option row keep this state while the
        // dialog is open.
        boolean taskDone = AudioUtils.isTaskDone(audio);
        // The audio item passes true and reuses its own icon as the fifth argument. The link and
        // text items pass taskDone and switch to gray icons.
        shareItems.add(new ShareItem("audio", R.mipmap.pic_share_audio, R.string.share_audio,
                true, R.mipmap.pic_share_audio));
        shareItems.add(new ShareItem("link", R.mipmap.pic_share_link, R.string.share_link,
                taskDone, R.mipmap.pic_share_link_gray));
        shareItems.add(new ShareItem("txt", R.mipmap.pic_comm_txt, R.string.export_to_txt,
                taskDone, R.mipmap.pic_comm_txt_g));
        // shareListener is set by a field initializer, which runs before the constructor body, so
        // it is already assigned here.
        adapter = new ShareItemAdapter(shareItems, this.shareListener);
        shareList.setAdapter(adapter);

        findViewById(R.id.btn_cancel).setOnClickListener(this);

        optionRow = findViewById(R.id.option_row);
        optionRow.setVisibility(taskDone ? View.GONE:View.VISIBLE);
        optionRow.setOnClickListener(this);
    }

    /**
     * Creates the presenter on the first call and returns that same instance on later calls.
     */
    @Override
    public BasePresenter createPresenter() {
        if (presenter == null) {
            presenter = new ViewPresenter2(this);
        }
        return presenter;
    }

    /**
     * Routes a tapped item by its type, and items whose isSelected() is false are dropped before
     * any branch runs.
     */
    private ShareItemAdapter.ShareItemListener shareListener = new ShareItemAdapter.ShareItemListener() {
        @Override
        public void onItemSelected(ShareItem model) {
            if (!model.isSelected()) {
                return;
            }

            if (model.isShareLink()) {
                // 分享音频链接
                logEvent("分享链接 音频id:" + audio.getId());
                // The channel dialog is a separate dialog holding only the caller's listener, and
                // it is shown before this one is dismissed.
                ShareChannelDialog dialog = new ShareChannelDialog(getContext(), audioCallback);
                dialog.show();

                dismiss();
            } else if (model.isExportWord()) {
                // 导出Word：不处理
            } else if (model.isExportTxt()) {
                logEvent("分享Text -> 导出文本到Txt");

                // 导出文本到Txt
                String path = AudioTextExporter.exportAudioText(audio, audio.getText());
                // The exported file path is shared with a wildcard MIME type.
                ShareHelper.shareFile(activity, path, "*/*");

                dismiss();
            } else {
                // 分享音频文件
                if (presenter.checkFeatureLimit(activity, "share")) {
                    // When checkFeatureLimit returns true, nothing is counted or logged and the dialog
                    // stays open.
                    return;
                }

                // Use is recorded only after the limit check passes, and before the file is
                // shared.
                presenter.recordFeatureUse("share");
                logEvent("分享音频文件");

                // Shares the original recording at audio.getPath() through shareFileToOthers, not
                // the shareFile call used for text.
                ShareHelper.shareFileToOthers(activity, audio.getPath(), "*/*");

                dismiss();
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            dismiss();
        } else if (v.getId() == R.id.option_row) {
            // Dismisses first, then hands the recording back to the caller.
            dismiss();

            if (audioCallback != null) {
                audioCallback.onAudioSelected(audio);
            }
        }
    }

    /**
     * Every event from this dialog goes through the system API's reportEvent.
     */
    public void logEvent(String event) {
        ServiceLocator.getSystemApi().reportEvent(event);
    }
}
