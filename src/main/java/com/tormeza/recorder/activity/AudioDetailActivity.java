/*
 * Shows one recorded audio: its name, duration and conversion state, the tools grid and the
 * converted lines. AudioDetailPresenter owns the current audio and the tool items.
 * TextLinesPresenter parses and saves the lines and calls back showLines, showEmpty, startEditing
 * and endEditing. EventBus updates and onResume both go through showAudio. The editing flag keeps
 * those refreshes from replacing rows that are being edited until the save ends.
 */
package com.tormeza.recorder.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.BaseActivity;
import com.app.dao.module.Audio;
import com.app.module.WebForm;
import com.app.module.protocol.bean.TextLine;
import com.tormeza.recorder.R;
import com.tormeza.recorder.module.HomeItem;
import com.tormeza.recorder.module.ShareItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import app.adapter.HomeItemAdapter;
import app.adapter.ShareDialogAdapter;
import app.api.ServiceLocator;
import app.audio.AudioDetailPresenter;
import app.audio.TextLinesPresenter;
import app.dialog.ShareAudioDialog;
import app.media.AudioUtils;
import app.ui.BasePresenter;
import app.util.ActivityUtil;
import app.view.TextLinesListView;
import app.view.TextLinesView;
import qq.QqApi;
import wechat.WechatApi;

/**
 * 录音详情：状态、转写的文字（在本页编辑并保存）、裁剪/复制/分享、转文字和取消转写。
 * The audio arrives as the form (AppRouterImpl "intentParam"); the converted lines arrive when a
 * poll of the main page (or this page's refresh) posts the audio on EventBus.
 */
public class AudioDetailActivity extends BaseActivity implements TextLinesView, TextLinesListView, ShareDialogAdapter.ShareListener,
        View.OnClickListener {

    public AudioDetailPresenter detailPresenter;
    public TextLinesPresenter linesPresenter;
    public HomeItemAdapter adapter;
    public ViewGroup linesLayout;
    /**
     * True from startEditing until endEditing; showAudio does nothing meanwhile.
     */
    public boolean editing;

    @Override
    public BasePresenter getPresenter() {
        detailPresenter = new AudioDetailPresenter(this);
        return detailPresenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_audio_detail);
        super.onCreateContent(savedInstanceState);
        linesPresenter = new TextLinesPresenter(this);
        // Attached as the callback target here and detached in onDestroy, so no callbacks reach a
        // destroyed page.
        linesPresenter.attach(this);
        setIconButton(R.id.iv_title_left, R.drawable.ic_back, this);
        setViewOnClickListener(R.id.tv_title_right, this);
        setViewOnClickListener(R.id.btn_convert, this);
        setViewOnClickListener(R.id.btn_cancel_convert, this);
        linesLayout = findViewById(R.id.lines_layout);
        RecyclerView itemList = findViewById(R.id.item_list);
        itemList.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new HomeItemAdapter(this, detailPresenter);
        itemList.setAdapter(adapter);
        // Registered before the early finish below; onDestroy still runs after finish and
        // unregisters.
        EventBus.getDefault().register(this);
        Audio audio = ServiceLocator.getAppContext().parseResult(getIntent());
        if (audio == null || audio.getLocalId() == null) {
            finish();
            return;
        }
        // loadAudio comes first so showAudio has a current audio to read; if none is loaded yet,
        // showAudio simply returns.
        detailPresenter.loadAudio(audio.getLocalId());
        showAudio();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes after returning from other pages such as conversion or cropping.
        showAudio();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        linesPresenter.detach();
        super.onDestroy();
    }

    /**
     * 转写状态变化（轮询或刷新）：同一条录音就显示新的状态和文字
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Audio event) {
        Audio audio = detailPresenter.getCurrentAudio();
        // Only audios with type 4 and the same local id as the shown one are taken; anything else
        // is ignored.
        if (audio == null || event.getType() != 4 || !event.getLocalId().equals(audio.getLocalId())) {
            return;
        }
        // The event can be the very object held by the presenter. Otherwise its state, failure
        // message and both texts are copied into the held audio.
        if (event != audio) {
            audio.setTaskState(event.getTaskState());
            audio.setFailMsg(event.getFailMsg());
            audio.setConvertText(event.getConvertText());
            audio.setConvertTextEn(event.getConvertTextEn());
        }
        showAudio();
    }

    public void showAudio() {
        Audio audio = detailPresenter.getCurrentAudio();
        if (audio == null || editing) {
            return;
        }
        setTitle(audio.getName());
        ((TextView) findViewById(R.id.audio_name)).setText(audio.getShowFileName());
        ((TextView) findViewById(R.id.audio_state)).setText(audio.getDurationText() + "  "
                + getString(AudioUtils.getStateTextRes(audio.getTaskState())));
        int state = audio.getTaskState();
        // State 1 shows only the cancel button, state 9 hides both buttons, and any other state
        // shows only convert.
        findViewById(R.id.btn_convert).setVisibility(state == 1 || state == 9 ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_cancel_convert).setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_title_right)).setText(state == 9 ? getString(R.string.detail_edit) : "");
        detailPresenter.buildHomeItems();
        adapter.notifyDataSetChanged();
        if (state == 9) {
            // Only state 9 has converted text to parse; the lines come back read-only through the
            // view callbacks.
            detailPresenter.parseTextLines(audio.getConvertText(), false);
        } else {
            showEmpty();
        }
    }

    @Override
    public void onClick(View v) {
        Audio audio = detailPresenter.getCurrentAudio();
        if (v.getId() == R.id.btn_convert) {
            openConvert();
        } else if (v.getId() == R.id.btn_cancel_convert) {
            detailPresenter.resetConvert();
        } else if (v.getId() == R.id.tv_title_right) {
            // The same title button either saves while editing or starts editing. Editing starts
            // by handing the audio to the lines presenter; it is startEditing that flips the page.
            if (editing) {
                saveLines();
            } else if (audio != null && audio.getTaskState() == 9) {
                linesPresenter.setAudio(audio);
            }
        } else {
            // Only the back icon reaches this branch.
            finish();
        }
    }

    /**
     * 转文字：先登录
     */
    public void openConvert() {
        // The checks run in order: login, then state 0 only; other states show their state text
        // instead of opening the conversion page.
        if (!detailPresenter.isUserLoggedIn()) {
            ServiceLocator.getAppContext().getRequestHelper().showLoginDialog("");
        } else if (detailPresenter.getCurrentAudio().getTaskState() != 0) {
            showToast(AudioUtils.getStateTextRes(detailPresenter.getCurrentAudio().getTaskState()));
        } else {
            goTo(ConvertToTextActivity.class, detailPresenter.getCurrentAudio());
        }
    }

    /**
     * The edited texts go into the presenter's lines, which it saves (/api/audio/edit).
     */
    public void saveLines() {
        List<TextLine> lines = linesPresenter.textLines;
        // Line i is paired with row i, and the loop stops at whichever list is shorter. With null
        // lines nothing is copied, but the save still runs.
        for (int i = 0; lines != null && i < lines.size() && i < linesLayout.getChildCount(); i++) {
            EditText text = linesLayout.getChildAt(i).findViewById(R.id.line_text);
            lines.get(i).setOnebest(text.getText().toString());
        }
        linesPresenter.saveTextLines(lines);
    }

    public void addLines(List<TextLine> lines, boolean editable) {
        linesLayout.removeAllViews();
        findViewById(R.id.empty_tv).setVisibility(View.GONE);
        for (TextLine line : lines) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_text_line, linesLayout, false);
            ((TextView) row.findViewById(R.id.line_time)).setText(String.format("%02d:%02d", line.getBg() / 60000, line.getBg() / 1000 % 60)
                    + (line.getSpeaker() > 0 ? "  说话人" + line.getSpeaker() : ""));
            EditText text = row.findViewById(R.id.line_text);
            text.setText(line.getOnebest());
            text.setEnabled(editable);
            if (!editable) {
                // Read-only rows lose the edit box background so they read as plain text.
                text.setBackground(null);
            }
            linesLayout.addView(row);
        }
    }

    @Override
    public void showEmpty() {
        linesLayout.removeAllViews();
        findViewById(R.id.empty_tv).setVisibility(View.VISIBLE);
        // after a cancel the state is 0 again
        if (detailPresenter.getCurrentAudio() != null && detailPresenter.getCurrentAudio().getTaskState() == 0) {
            findViewById(R.id.btn_convert).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_cancel_convert).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.audio_state)).setText(detailPresenter.getCurrentAudio().getDurationText()
                    + "  " + getString(AudioUtils.getStateTextRes(0)));
        }
    }

    @Override
    public void showLines(List<TextLine> lines, boolean more) {
        // Each call replaces all rows; the more flag is not used here.
        addLines(lines, false);
    }

    /**
     * 编辑：文字可改，标题栏右边变成保存
     */
    @Override
    public void startEditing(List<TextLine> lines) {
        // Set before the rows are rebuilt so a refresh arriving meanwhile cannot replace them.
        editing = true;
        ((TextView) findViewById(R.id.tv_title_right)).setText(R.string.detail_save);
        addLines(lines, true);
    }

    /**
     * 保存完成（或没有可保存的文字）：回到只读的文字
     */
    @Override
    public void endEditing() {
        // The toast shows only when an edit was actually open; endEditing can also arrive with
        // nothing saved.
        if (editing) {
            editing = false;
            showToast(R.string.detail_save_success);
        }
        // With editing cleared, this rebuilds the read-only view from the current audio.
        showAudio();
    }

    @Override
    public void openTool(HomeItem item) {
        Audio audio = detailPresenter.getCurrentAudio();
        if (item.getName() == R.string.crop) {
            // Duration is in milliseconds: under 2 s cannot be cropped.
            if (audio.getDuration() < 2000L) {
                showToast(R.string.crop_tooltips);
                return;
            }
            goTo(CropAudioActivity.class, audio);
        } else if (item.getName() == R.string.share) {
            new ShareAudioDialog(this, this, audio).show();
        } else if (item.getName() == R.string.copy) {
            // The copy item's selected flag decides whether copying is allowed.
            if (!item.isSelected()) {
                showToast(R.string.detail_copy_need_text);
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The audio's name becomes the clip label and getText the copied content.
            clipboard.setPrimaryClip(ClipData.newPlainText(audio.getName(), audio.getText()));
            showToast(R.string.detail_copy_success);
        }
    }

    /**
     * The share dialog's "convert" row.
     */
    @Override
    public void onAudioSelected(Audio audio) {
        openConvert();
    }

    /**
     * 分享链接：复制链接、微信、QQ（同文件库的分享）
     */
    @Override
    public void onShareItemSelected(ShareItem item) {
        Audio audio = detailPresenter.getCurrentAudio();
        // The share page address is built from the audio's server id; the name serves as both
        // title and description text.
        WebForm form = new WebForm(ServiceLocator.getAppContext().getData("/api/web/shareAudio?id=" + audio.getId()),
                audio.getName(), audio.getName(), getString(R.string.share_web_desc));
        if (item.isCopyLink()) {
            ActivityUtil.copyText(this, form.getUrl());
        } else if (item.isWechat() || item.isWechatMoment()) {
            WechatApi wechatApi = WechatApi.create(this);
            if (wechatApi.isInstalled()) {
                // The moment flag chooses between timeline and chat sharing.
                wechatApi.shareWeb(item.isWechatMoment(), form);
            } else {
                showToast(R.string.no_wechat);
            }
        } else if (item.isQQFriend() || item.isQQZone()) {
            QqApi qqApi = new QqApi(this, null);
            if (qqApi.isInstalled(this)) {
                qqApi.shareToFriend(form);
            } else {
                showToast(R.string.no_qq);
            }
        }
    }

    /**
     * A missing audio cannot be shown: the reason, then back.
     */
    @Override
    public void showError(String reason) {
        showToast(reason);
        // Errors on an audio that is already shown only toast; the page closes only when nothing
        // could be loaded.
        if (detailPresenter.getCurrentAudio() == null) {
            finish();
        }
    }
}
