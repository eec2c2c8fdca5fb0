/*
 * Records the microphone into a WAV file through the shared RecordHelper. In onCreateContent the
 * page registers itself as the helper's state, level, FFT byte and result listener. The record
 * button starts or stops according to the helper's state, and the callbacks update the button,
 * timer, level bar and WaveformView. A finished file is saved through AudioPresenter, posted on
 * EventBus and opened in AudioDetailActivity. onDestroy clears all four listeners before stopping.
 */
package com.tormeza.recorder.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.base.BaseActivity;
import com.app.dao.module.Audio;
import com.tormeza.recorder.R;
import com.tormeza.recorder.view.WaveformView;
import com.zlw.main.recorderlib.recorder.RecordHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Locale;

import app.audio.AudioPresenter;
import app.media.MediaFiles;
import app.recorder.listener.AudioBytesListener;
import app.recorder.listener.FileListener;
import app.recorder.listener.RecorderListener;
import app.recorder.listener.VolumeListener;
import app.ui.BasePresenter;
import app.view.ContentView;

/**
 * 实时录音: records the microphone through RecordHelper into a WAV file, showing the time, the sound level and
 * the waveform; the finished file is saved as an Audio (posted for the file library) and opened in detail.
 */
public class LiveRecordingActivity extends BaseActivity implements ContentView, RecorderListener, VolumeListener,
        AudioBytesListener, FileListener {

    public AudioPresenter presenter;
    public TextView timeView;
    public TextView levelView;
    public TextView recordButton;
    public ProgressBar levelBar;
    public WaveformView waveformView;
    /**
     * The elapsedRealtime reading taken when the helper reports RECORDING; onVolume measures the
     * shown time from it, so wall-clock changes do not affect it.
     */
    public long startTime;

    @Override
    public BasePresenter getPresenter() {
        presenter = new AudioPresenter(this);
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_live_recording);
        super.onCreateContent(savedInstanceState);
        timeView = findViewById(R.id.tv_time);
        levelView = findViewById(R.id.tv_level);
        levelBar = findViewById(R.id.pb_level);
        recordButton = findViewById(R.id.btn_record);
        waveformView = findViewById(R.id.wave_view);
        // The helper is a shared instance, so onDestroy sets these four listeners back to null
        // before the page goes.
        RecordHelper recorder = RecordHelper.getInstance();
        recorder.setRecordStateListener(this);
        recorder.setRecordSoundSizeListener(this);
        recorder.setRecordFftDataListener(this);
        recorder.setRecordResultListener(this);
    }

    @Override
    public void addViewAction() {
        setTitle(R.string.label_realTime);
        setLeftPic(R.mipmap.back_icon, v -> finish());
        setViewOnClickListener(R.id.btn_record, v -> toggleRecording());
    }

    public void toggleRecording() {
        // The state is read from the helper on each tap, so the page keeps no recording flag of
        // its own.
        if (RecordHelper.getInstance().getState() == RecordHelper.RecordState.RECORDING) {
            RecordHelper.getInstance().stop();
        } else {
            // A new path is built on every start.
            RecordHelper.getInstance().start(MediaFiles.buildTimestampedPath("record_", "wav"));
        }
    }

    @Override
    public void onResult(RecordHelper.RecordState state) {
        if (state == RecordHelper.RecordState.RECORDING) {
            // The timer's zero is taken when the helper confirms recording, not at the tap.
            startTime = SystemClock.elapsedRealtime();
            recordButton.setText(R.string.record_stop);
        } else {
            recordButton.setText(R.string.record_start);
        }
    }

    @Override
    public void onError(String error) {
        showToast(error);
        recordButton.setText(R.string.record_start);
    }

    @Override
    public void onVolume(int db) {
        // 125 seconds elapsed shows 02:05; the clock only advances when a level update arrives.
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        timeView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        // The level value is used as the bar's progress as it comes.
        levelBar.setProgress(db);
        levelView.setText(getString(R.string.record_level, db));
    }

    @Override
    public void onBytes(byte[] bytes) {
        waveformView.setWaveData(bytes);
    }

    @Override
    public void onFileReady(File file, int duration) {
        // The file is saved first, then made the presenter's current audio before the detail page
        // opens with it.
        Audio audio = presenter.saveAudioPath(file.getPath(), duration);
        presenter.setAudio(audio);
        showToastRes(R.string.recording_save_success);
        EventBus.getDefault().post(audio);
        goTo(AudioDetailActivity.class, audio);
        finish();
    }

    @Override
    protected void onDestroy() {
        // A recording left running is ended with its page; nobody hears of its file.
        RecordHelper recorder = RecordHelper.getInstance();
        recorder.setRecordStateListener(null);
        recorder.setRecordSoundSizeListener(null);
        recorder.setRecordFftDataListener(null);
        recorder.setRecordResultListener(null);
        // Listeners are cleared before stop, so whatever stop reports cannot reach this page's
        // views.
        recorder.stop();
        super.onDestroy();
    }
}
