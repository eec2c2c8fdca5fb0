/*
 * Cuts a time range out of one audio with FFmpeg and saves it as a new audio. Two SeekBars in
 * milliseconds pick the start and end. crop() checks the range and the daily "crop" limit, sets
 * outputPath and cropDuration, and starts the cut. FFmpegRunner reports to the main-thread
 * handler, which on success checks the output file, records the use, saves and posts the new
 * audio, then closes.
 */
package com.tormeza.recorder.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.base.BaseActivity;
import com.app.dao.module.Audio;
import com.tormeza.recorder.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Locale;

import app.api.ServiceLocator;
import app.audio.ViewPresenter;
import app.media.AudioUtils;
import app.media.MediaFiles;
import app.media2.FFmpegRunner;
import app.ui.BasePresenter;
import app.util.FileUtil;
import app.util.Logger;
import app.view.BaseView;

/**
 * 音频裁剪: the audio arrives as the page's form (file menu, SelectFileActivity or
 * SelectCropFileActivity); the part between the two bars is cut out with FFmpeg and saved as a new
 * audio ("crop" daily limit).
 */
public class CropAudioActivity extends BaseActivity implements BaseView {

    public ViewPresenter presenter;
    public Audio audio;
    public SeekBar startBar;
    public SeekBar endBar;
    public FFmpegRunner runner;
    /**
     * Set on each crop() call and read by the handler when the run ends; it names the file FFmpeg
     * is expected to write.
     */
    public String outputPath;
    /**
     * Kept at crop() time, so the saved duration matches the range that was cut even if the bars
     * move while FFmpeg runs.
     */
    public long cropDuration;

    @Override
    public BasePresenter getPresenter() {
        presenter = new ViewPresenter(this);
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_crop_audio);
        super.onCreateContent(savedInstanceState);
        audio = ServiceLocator.getAppContext().parseResult(getIntent());
        // Under 2 seconds there is nothing to cut, as the file menu says.
        if (audio == null || audio.getDuration() < 2000L) {
            showToast(R.string.crop_tooltips);
            finish();
            return;
        }
        ((TextView) findViewById(R.id.name_tv)).setText(audio.getName() + "." + audio.getMimeType());
        startBar = findViewById(R.id.start_bar);
        endBar = findViewById(R.id.end_bar);
        // Both bars run from 0 to the duration in milliseconds, so their progress values go
        // straight to the cut command as start and end.
        startBar.setMax((int) audio.getDuration());
        endBar.setMax((int) audio.getDuration());
        startBar.setOnSeekBarChangeListener(seekListener);
        endBar.setOnSeekBarChangeListener(seekListener);
        // The end bar starts at full length, so the initial range is the whole audio; a 95300 ms
        // file shows 0.0秒 to 95.3秒.
        endBar.setProgress((int) audio.getDuration());
        showRange();
        // The runner is built on the main-looper handler, so every FFmpeg report is handled on the
        // UI thread.
        runner = new FFmpegRunner(handler);
    }

    @Override
    public void addViewAction() {
        setTitle(R.string.crop_audio);
        setLeftPic(R.mipmap.back_icon, v -> finish());
        setViewOnClickListener(R.id.crop_btn, v -> crop());
    }

    /**
     * One listener serves both bars; any move, by the user or by code, refreshes both labels.
     */
    public SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            showRange();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    public void showRange() {
        ((TextView) findViewById(R.id.start_tv)).setText(getString(R.string.crop_start_time, seconds(startBar.getProgress())));
        ((TextView) findViewById(R.id.end_tv)).setText(getString(R.string.crop_end_time, seconds(endBar.getProgress())));
    }

    /**
     * Turns milliseconds into seconds with one decimal and the 秒 suffix, so 2500 gives "2.5秒"; a
     * fixed locale keeps the decimal point as a dot.
     */
    public static String seconds(int ms) {
        return String.format(Locale.CHINA, "%.1f秒", ms / 1000f);
    }

    public void crop() {
        int start = startBar.getProgress();
        int end = endBar.getProgress();
        // Equal positions are rejected too, so any cut that runs is at least 1 ms long.
        if (end <= start) {
            showToast(R.string.crop_range_error);
            return;
        }
        // A true result stops the crop here; this method shows no message of its own for it.
        if (presenter.checkFeatureLimit(this, "crop")) {
            return;
        }
        String ext = FileUtil.getExtension(audio.getPath());
        // The new file keeps the source's extension and falls back to mp3 when the path has none.
        outputPath = MediaFiles.buildTimestampedPath("crop_", ext.isEmpty() ? "mp3" : ext);
        // Start 1500 and end 6000 give 4500 ms, the length stored with the new audio.
        cropDuration = end - start;
        runner.execute(AudioUtils.cutAudio(audio.getPath(), start, end, outputPath));
    }

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 9012) {
                showLoadingMessage(R.string.convert_world_ing, false, true);
            } else if (msg.what == 1112) {
                hideLoading();
                File out = new File(outputPath);
                // A missing or empty output counts as failure whatever FFmpeg reported, and the
                // page stays open.
                if (!out.exists() || out.length() == 0) {
                    showToast(R.string.save_failed);
                    return;
                }
                // The use is recorded only once a non-empty file exists, so failed runs do not
                // count toward the daily crop limit.
                presenter.recordFeatureUse("crop");
                // The new record gets cropDuration, not the source's duration.
                Audio cropped = presenter.saveAudioPath(outputPath, cropDuration);
                // The file library puts the new audio at the top of its list.
                EventBus.getDefault().post(cropped);
                showToast(R.string.save_file_success);
                finish();
            } else if (msg.what == 2222) {
                Logger.d("裁剪错误信息:" + msg.obj);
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
