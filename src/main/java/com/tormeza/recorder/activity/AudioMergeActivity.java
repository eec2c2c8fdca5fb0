/*
 * Lets the user pick audios whose order comes from the presenter's selection and merge them. The
 * presenter loads the list, tracks selection and playback, and calls back mergeAudios with the
 * selected clips. mergeAudios checks the daily limit and starts an FFmpeg batch through
 * FFmpegRunner. The runner reports back through the handler, whose finish branch saves the file
 * and records the feature use. outputPath and mergedDuration carry state from the start of the
 * merge to that finish branch.
 */
package com.tormeza.recorder.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.BaseActivity;
import com.app.dao.module.Audio;
import com.tormeza.recorder.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapter.AudioListAdapter;
import app.audio.AudioMergePresenter;
import app.media.MediaFiles;
import app.media2.FFmpegRunner;
import app.player.AudioPlayer;
import app.ui.BasePresenter;
import app.util.FileUtil;
import app.util.Logger;
import app.view.AudioListView;
import audio.AudioProcessor;

/**
 * 音频合并: the user's audios, numbered in the order they are tapped, joined by FFmpeg into a new
 * audio ("merge" daily limit).
 */
public class AudioMergeActivity extends BaseActivity implements AudioListView {

    public AudioMergePresenter presenter;
    public AudioListAdapter adapter;
    public FFmpegRunner runner;
    public String outputPath;
    /**
     * The sum of the source durations, used as the merged audio's duration instead of measuring
     * the output.
     */
    public long mergedDuration;

    @Override
    public BasePresenter getPresenter() {
        presenter = new AudioMergePresenter(this);
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_audio_merge);
        super.onCreateContent(savedInstanceState);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AudioListAdapter(presenter);
        list.setAdapter(adapter);
        // The handler field already exists here, because field initializers run before onCreate.
        runner = new FFmpegRunner(handler);
        presenter.loadAudioList();
    }

    @Override
    public void addViewAction() {
        setTitle(R.string.audio_merge);
        setLeftPic(R.mipmap.back_icon, v -> finish());
        setViewOnClickListener(R.id.merge_btn, v -> {
            // Fewer than two selected clips cannot be merged, so the presenter is not asked.
            if (presenter.getSelectedCount() < 2) {
                showToast(R.string.merge_select_two);
                return;
            }
            presenter.mergeSelected();
        });
    }

    /**
     * Empty state of the list (presenter's loadAudioList).
     */
    @Override
    public void setListEmpty(boolean empty) {
        adapter.notifyDataSetChanged();
        findViewById(R.id.empty_tv).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * A selection changed (presenter's toggleSelect): the other rows' numbers may have moved too.
     */
    @Override
    public void onSelectionChanged(int position) {
        adapter.notifyDataSetChanged();
    }

    /**
     * The selected clips in tap order (presenter's mergeSelected).
     */
    @Override
    public void mergeAudios(List<Audio> list) {
        // A true result means the limit has been reached, and the merge does not start.
        if (presenter.checkFeatureLimit(this, "merge")) {
            return;
        }
        List<String> paths = new ArrayList<>();
        // Reset for every merge, e.g. clips of 30000 and 45000 give 75000.
        mergedDuration = 0;
        for (Audio audio : list) {
            paths.add(audio.getPath());
            mergedDuration += audio.getDuration();
        }
        outputPath = MediaFiles.buildTimestampedPath("merge_", "mp3");
        // AudioProcessor turns the paths into the command batch, with the cache folder as working
        // space and outputPath as the result.
        runner.executeBatch(AudioProcessor.mergeAudios(paths, FileUtil.getCacheDir(), outputPath));
    }

    /**
     * Plays the row (PlayablePresenter's togglePlay).
     */
    @Override
    public void playAudio(int position) {
        AudioPlayer.getInstance().play(presenter.getAudio(position).getPlayUrl(), new AudioPlayer.PlayerListener() {
            @Override
            public void onComplete() {
                presenter.onPlayComplete();
            }
        });
    }

    /**
     * Stops the row's playback.
     */
    @Override
    public void stopPlay(int position) {
        AudioPlayer.getInstance().stop();
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages come from the runner; each code maps to one branch below.
            if (msg.what == 9012) {
                showLoadingMessage(R.string.convert_world_ing, false, true);
            } else if (msg.what == 1112) {
                hideLoading();
                File out = new File(outputPath);
                // A missing or empty output counts as failure, and the feature use is not recorded
                // then.
                if (!out.exists() || out.length() == 0) {
                    showToast(R.string.save_failed);
                    return;
                }
                // The use counts against the daily limit only after a successful merge.
                presenter.recordFeatureUse("merge");
                Audio merged = presenter.saveAudioPath(outputPath, mergedDuration);
                EventBus.getDefault().post(merged);
                showToast(R.string.save_file_success);
                finish();
            } else if (msg.what == 1002) {
                // arg1 and arg2 are logged as progress out of a total; nothing on screen changes.
                Logger.d("合并进度:" + msg.arg1 + "/" + msg.arg2);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops when the page leaves the foreground.
        presenter.stopPlaying(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending runner messages so none reach a destroyed page.
        handler.removeCallbacksAndMessages(null);
    }
}
