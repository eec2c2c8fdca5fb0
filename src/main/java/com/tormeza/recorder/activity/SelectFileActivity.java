/*
 * Picks an audio for one tool, chosen by the intent's string label, from two tabs: the user's
 * recordings and the device's audio. Both fragments report the choice back through
 * AudioSelectListener. A crop pick opens CropAudioActivity, and a format pick opens
 * FormatConvertActivity. An "audioReduction" pick runs FFmpeg with AudioProcessor.reduceNoise. The
 * runner reports progress to the main-thread handler, which saves the output through
 * ViewPresenter, posts it on EventBus and opens its detail page. The audio and outputPath fields
 * carry the pick from onAudioPicked to that handler.
 */
package com.tormeza.recorder.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.app.base.BaseActivity;
import com.app.dao.module.Audio;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tormeza.recorder.R;
import com.tormeza.recorder.fragment.SelectFileFragment;
import com.tormeza.recorder.module.TabEntity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

import app.adapter.FragmentTabAdapter;
import app.api.ServiceLocator;
import app.audio.ViewPresenter;
import app.media.MediaFiles;
import app.media2.FFmpegRunner;
import app.ui.BasePresenter;
import app.util.FileUtil;
import app.util.Logger;
import app.view.BaseView;
import audio.AudioProcessor;

/**
 * Picks an audio for a tool named by the "str" label ("SelectCropFile", "FormatConvert", "audioReduction"):
 * two tabs of SelectFileFragment, the user's recordings and the device's audio. The pick opens the tool's page
 * with the audio; an "audioReduction" pick is denoised with FFmpeg into a new audio whose detail opens.
 */
public class SelectFileActivity extends BaseActivity implements BaseView, SelectFileFragment.AudioSelectListener {

    /**
     * Read once from the intent. It decides what onAudioPicked does and is passed to both
     * fragments.
     */
    public String label;
    public CommonTabLayout tabLayout;
    public ViewPager viewPager;
    public ViewPresenter presenter;
    public FFmpegRunner runner;
    public Audio audio;
    /**
     * Set before the FFmpeg run starts. The handler reads it to check for and save the result.
     */
    public String outputPath;

    @Override
    public BasePresenter getPresenter() {
        presenter = new ViewPresenter(this);
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_file);
        super.onCreateContent(savedInstanceState);
        label = ServiceLocator.getAppContext().getIntentString(getIntent());
        tabLayout = findViewById(R.id.id_format_convert_tab_layout);
        viewPager = findViewById(R.id.id_crop_viewpager);

        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        tabList.add(new TabEntity(getString(R.string.mine_record), R.mipmap.icon_default, R.mipmap.icon_default));
        tabList.add(new TabEntity(getString(R.string.local_audio), R.mipmap.icon_default, R.mipmap.icon_default));
        // The tab layout and the pager are kept in step by hand in addViewAction: a tab click
        // moves the page and a page swipe moves the tab.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        // false lists the user's recordings; true asks for storage and scans the device.
        adapter.addFragment(new SelectFileFragment(this, label, false), getString(R.string.mine_record));
        adapter.addFragment(new SelectFileFragment(this, label, true), getString(R.string.local_audio));
        tabLayout.setTabData(tabList);
        viewPager.setAdapter(adapter);
        // The runner gets the handler declared below. That field is initialised when the object is
        // built, so it is already set here.
        runner = new FFmpegRunner(handler);
    }

    @Override
    public void addViewAction() {
        setTitle(R.string.select_audio);
        setLeftPic(R.mipmap.back_icon, v -> finish());
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
    }

    @Override
    public void onAudioPicked(Audio audio) {
        if (TextUtils.equals(label, "SelectCropFile")) {
            // Crop needs at least 2 s.
            if (audio.getDuration() < 2000L) {
                showToast(R.string.audio_time_must_greater);
                return;
            }
            goTo(CropAudioActivity.class, audio);
        } else if (TextUtils.equals(label, "audioReduction")) {
            this.audio = audio;
            String ext = FileUtil.getExtension(audio.getPath());
            // The output keeps the source extension: "song.wav" gives a "wav" output. A path with
            // no extension falls back to "mp3".
            outputPath = MediaFiles.buildTimestampedPath("denoise_", ext.isEmpty() ? "mp3" : ext);
            runner.execute(AudioProcessor.reduceNoise(audio.getPath(), outputPath));
        }
    }

    @Override
    public void onAudioPickedWithText(Audio audio, String format) {
        // The format argument is not used. Only the audio is passed on.
        goTo(FormatConvertActivity.class, audio);
    }

    /**
     * Bound to the main looper so that the runner's messages can touch views. 9012 shows a loading
     * message, 1112 completes the job, and 2222 only logs the error text in msg.obj.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 9012) {
                showLoadingMessage(R.string.convert_world_ing, false, true);
            } else if (msg.what == 1112) {
                hideLoading();
                File out = new File(outputPath);
                // A missing or zero-length output counts as a failure. In that case nothing is
                // saved and the page stays open.
                if (!out.exists() || out.length() == 0) {
                    showToast(R.string.audio_convert_fail);
                    return;
                }
                // The new audio is recorded with the source's duration, not one measured from the
                // output.
                Audio reduced = presenter.saveAudioPath(outputPath, audio.getDuration());
                // Subscribers hear about the new audio before its detail page opens.
                EventBus.getDefault().post(reduced);
                showToast(R.string.save_file_success);
                goTo(AudioDetailActivity.class, reduced);
                finish();
            } else if (msg.what == 2222) {
                Logger.d("降噪错误信息:" + msg.obj);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops runner messages still queued, so none is handled after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
