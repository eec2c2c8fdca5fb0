/*
 * Shows a bottom-anchored, full-width dialog with a four-column grid of four share channels, each
 * built as a ShareItem from a key, an icon and a label. ShareDialogAdapter receives this dialog
 * together with the caller's ShareListener and handles taps on the channels. The dialog's own
 * click handling covers only the cancel button, which dismisses it.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ShareDialogAdapter;
import app.ui.ThemedDialog;

import com.tormeza.recorder.R;
import com.tormeza.recorder.module.ShareItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享渠道对话框
 */
public class ShareChannelDialog extends ThemedDialog implements View.OnClickListener {

    private RecyclerView shareList;
    private ShareDialogAdapter adapter;


    public ShareChannelDialog(Context context, ShareDialogAdapter.ShareListener shareListener) {
        super(context, R.style.BasicDialog);
        setContentView(R.layout.dialog_share_channel);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCancelable(true);
        // Both the back key and touches outside the sheet close it.
        setCanceledOnTouchOutside(true);

        shareList = findViewById(R.id.share_list);
        shareList.setLayoutManager(new GridLayoutManager(getContext(), 4));

        List<ShareItem> shareItems = new ArrayList<>();
        // These items use the three-argument ShareItem constructor, unlike the five-argument form
        // in ShareAudioDialog.
        shareItems.add(new ShareItem("wechatfriend", R.mipmap.ic_comm_wechat, R.string.share_wechat_friend));
        shareItems.add(new ShareItem("wechatmoment", R.mipmap.ic_comm_moment, R.string.share_moment));
        shareItems.add(new ShareItem("qqfriend", R.mipmap.ic_comm_qq, R.string.share_qq_friend));
        shareItems.add(new ShareItem("qqzone", R.mipmap.ic_comm_qzone, R.string.share_qq_zone));
        adapter = new ShareDialogAdapter(this, shareItems, shareListener);
        shareList.setAdapter(adapter);

        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            dismiss();
        }
    }
}
