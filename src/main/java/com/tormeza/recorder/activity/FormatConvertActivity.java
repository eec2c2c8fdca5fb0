/*
 * Converts one audio to the format chosen in KhzAdapter with FFmpeg and saves it as a new audio.
 * The source comes from the intent or from a dialog listing the user's library, and is held in
 * audio. convert() checks for an audio and the daily "formatConvert" limit, sets outputPath and
 * starts FFmpegRunner. Its messages reach the main-thread handler, which on a non-empty output
 * records the use, saves with the source's duration, posts the new audio and closes.
 */
package com.tormeza.recorder.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.BaseActivity;
import com.app.dao.mapper.AudioMapper;
import com.app.dao.module.Audio;
import com.app.dao.module.AudioDao;
import com.tormeza.recorder.R;
import com.tormeza.recorder.module.SelectItem;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapter.KhzAdapter;
import app.api.ServiceLocator;
import app.audio.ViewPresenter;
import app.dialog.SelectItemDialog;
import app.media.AudioUtils;
import app.media.MediaFiles;
import app.media2.FFmpegRunner;
import app.ui.BasePresenter;
import app.util.Logger;
import app.view.BaseView;
import dao.QueryAction;

/**
 * 格式转换: the audio comes as the page's form or is picked from the library (SelectItemDialog),
 * the target format from KhzAdapter's MP3/WAV; FFmpeg writes a new audio ("formatConvert" daily
 * limit).
 */
public class FormatConvertActivity extends BaseActivity implements BaseView, KhzAdapter.KhzSelectListener {

    public ViewPresenter presenter;
    public KhzAdapter formatAdapter;
    public Audio audio;
    /**
     * Holds the last pickAudio query; each dialog item stores its index into this list, so the
     * list must not change while the dialog is open.
     */
    public List<Audio> audios = new ArrayList<>();
    public FFmpegRunner runner;
    public String outputPath;

    @Override
    public BasePresenter getPresenter() {
        presenter = new ViewPresenter(this);
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_format_convert);
        super.onCreateContent(savedInstanceState);
        RecyclerView list = findViewById(R.id.list);
        // Four format cells per row.
        list.setLayoutManager(new GridLayoutManager(this, 4));
        // This activity is the adapter's selection listener.
        formatAdapter = new KhzAdapter(this, false);
        list.setAdapter(formatAdapter);
        // parseResult may give null; showAudio then leaves the label unchanged, and convert() asks
        // the user to pick a file.
        showAudio(ServiceLocator.getAppContext().parseResult(getIntent()));
        runner = new FFmpegRunner(handler);
    }

    @Override
    public void addViewAction() {
        setTitle(R.string.format_convert);
        setLeftPic(R.mipmap.back_icon, v -> finish());
        setViewOnClickListener(R.id.name_tv, v -> pickAudio());
        setViewOnClickListener(R.id.convert_btn, v -> convert());
    }

    @Override
    public boolean onKhzSelect(String value) {
        // Every value gets true with no check; convert() reads the current selection from the
        // adapter itself.
        return true;
    }

    public void showAudio(Audio audio) {
        this.audio = audio;
        if (audio != null) {
            ((TextView) findViewById(R.id.name_tv)).setText(audio.getName() + "." + audio.getMimeType());
        }
    }

    /**
     * The user's own audios, newest first, in a bottom list.
     */
    public void pickAudio() {
        audios = AudioMapper.dbOperator().findBy(new QueryAction() {
            @Override
            public void build(org.greenrobot.greendao.query.QueryBuilder builder) {
                // Folder rows are left out, so only audios can be picked.
                builder.where(AudioDao.Properties.Folder.eq(false));
                org.greenrobot.greendao.Property property = AudioDao.Properties.UserId;
                // Rows with a null or empty user id are listed along with the current user's own
                // rows.
                builder.whereOr(property.isNull(), property.eq(""), property.eq(String.valueOf(presenter.getUser().getId())));
                builder.orderDesc(AudioDao.Properties.CreateTime);
            }
        });
        if (audios.isEmpty()) {
            showToast(R.string.empty_tip_message_audio);
            return;
        }
        List<SelectItem> items = new ArrayList<>();
        for (int i = 0; i < audios.size(); i++) {
            // Each item's value is its index as text, so the third audio gets "2", which the
            // dialog callback parses back.
            items.add(new SelectItem(audios.get(i).getName() + "." + audios.get(i).getMimeType(), String.valueOf(i)));
        }
        items.add(new SelectItem(getString(R.string.cancel), ""));
        // The picked item's value is parsed back into an index into audios, which makes it the
        // current audio.
        new SelectItemDialog(this, (position, item) -> showAudio(audios.get(Integer.parseInt(item.getValue()))), items).show();
    }

    public void convert() {
        if (audio == null) {
            showToast(R.string.select_audio_file);
            return;
        }
        if (presenter.checkFeatureLimit(this, "formatConvert")) {
            return;
        }
        // The adapter shows "MP3"/"WAV"; FFmpeg formats are matched in lower case.
        String format = formatAdapter.getSelectedKhz().getValue().toLowerCase();
        // The lower-cased format serves both as the FFmpeg target and as the output file's
        // extension.
        outputPath = MediaFiles.buildTimestampedPath("convert_", format);
        runner.execute(AudioUtils.convertAudioFormat(audio.getPath(), format, outputPath));
    }

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 9012) {
                showLoadingMessage(R.string.convert_world_ing, false, true);
            } else if (msg.what == 1112) {
                hideLoading();
                File out = new File(outputPath);
                // A missing or empty output counts as failure, and nothing is recorded or saved.
                if (!out.exists() || out.length() == 0) {
                    showToast(R.string.audio_convert_fail);
                    return;
                }
                // Recorded only after a usable file exists, so failed conversions do not use up
                // the daily limit.
                presenter.recordFeatureUse("formatConvert");
                // A format change keeps the length, so the source's duration is reused for the new
                // record.
                Audio converted = presenter.saveAudioPath(outputPath, audio.getDuration());
                EventBus.getDefault().post(converted);
                showToast(R.string.save_file_success);
                finish();
            } else if (msg.what == 2222) {
                Logger.d("格式转换错误信息:" + msg.obj);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending runner messages so a late result does not reach a destroyed page.
        handler.removeCallbacksAndMessages(null);
    }
}
