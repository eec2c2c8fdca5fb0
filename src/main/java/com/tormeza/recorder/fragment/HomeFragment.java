/*
 * Shows the home screen: a four-column grid of feature shortcuts, record and import buttons, and a
 * FileLibraryFragment hosted below them as a child. Grid taps go to onHomeItemClick, which records
 * the chosen item and opens a picker, another screen or the drawer. A picked video comes back
 * through onActivityResult and is handed to videoConverter to extract its audio. The converter
 * reports through conversionHandler, whose finish message saves the audio via homePresenter, posts
 * it on the EventBus and opens its detail screen. outputPath, videoDuration and
 * selectedItemNameRes carry state from the request to those later callbacks.
 */
package com.tormeza.recorder.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media2.FFmpegRunner;

import org.greenrobot.eventbus.EventBus;

import com.app.base.BaseFragment;
import com.app.dao.module.Audio;
import com.tormeza.recorder.R;
import com.tormeza.recorder.activity.AudioComposeActivity;
import com.tormeza.recorder.activity.AudioDetailActivity;
import com.tormeza.recorder.activity.ImportFileActivity;
import com.tormeza.recorder.activity.LiveRecordingActivity;
import com.tormeza.recorder.activity.LoginActivity;
import com.tormeza.recorder.activity.MainActivity;
import com.tormeza.recorder.activity.SelectFileActivity;
import com.tormeza.recorder.adapter.HomeAdapter;
import com.tormeza.recorder.module.HomeItem;
import com.luck.picture.lib.entity.LocalMedia;

import app.dialog.PermissionResultDialog;

import command.PathUtils;

import app.view.HomeItemPickView;

import app.util.Logger;

import app.audio.HomePresenter;

import java.io.File;
import java.util.List;

import app.media.PictureSelectorHelper;
import app.media.MediaFiles;

import l3.PermissionListener;
import l3.Permissions;

import app.api.ImageLoader;
import app.core.ImageLoaderImpl;
import app.ui.VipFeatureBase;

public class HomeFragment extends BaseFragment implements HomeItemPickView, View.OnClickListener {

    public HomePresenter homePresenter;
    public FFmpegRunner videoConverter;
    /**
     * The child library shown in fl_container. onHiddenChanged forwards hidden changes to it.
     */
    public FileLibraryFragment libraryFragment;
    /**
     * Set in onActivityResult before the conversion starts, and read again when conversionHandler
     * gets the finish message.
     */
    public String outputPath;
    /**
     * Duration of the picked video, saved with the new audio once extraction finishes.
     */
    public long videoDuration;
    public ImageLoader imageLoader;


    @Override
    public void onAfterInit() {
        findViewInRoot(R.id.btn_record).setOnClickListener(this);
        findViewInRoot(R.id.btn_import).setOnClickListener(this);
        setOnClickById(R.id.ib_search, this);
    }


    @Override
    public VipFeatureBase createPresenter() {
        // The presenter and the image loader are each created once and then reused.
        if (homePresenter == null) {
            homePresenter = new HomePresenter(this);
        }
        if (imageLoader == null) {
            imageLoader = ImageLoaderImpl.getInstance();
        }
        return homePresenter;
    }

    @Override
    public void onHomeItemClick(HomeItem item) {
        // The item's name resource is kept so that the conversion callbacks give feedback only
        // when the video-picker item started the conversion.
        selectedItemNameRes = item.getName();
        if (item.getName() == R.string.audio_to_video_btn_text) {
            PictureSelectorHelper.openVideoPicker();
        } else if (item.getName() == R.string.audio_to_video) {
            navigateWithData(SelectFileActivity.class, "SelectCropFile");
        } else if (item.getName() == R.string.audio_synthesis) {
            // Audio synthesis needs login. A guest is sent to LoginActivity, and the return also
            // skips the event logged below.
            if (!homePresenter.isUserLoggedIn()) {
                navigateTo(LoginActivity.class);
                return;
            }
            navigateTo(AudioComposeActivity.class);
        } else if (item.getName() == R.string.audio_extras) {
            ((MainActivity) getActivity()).openDrawer();
        }
        // Every branch except the login redirect logs the item's name string.
        homePresenter.logEvent("首页-> " + getString(item.getName()));
    }

    @Override
    public void showToast(String text) {
        showToastMessage(text);
    }

    @Override
    public void showToastRes(int resId) {
        showToastById(resId);
    }

    public final void onConvertStart() {
        if (selectedItemNameRes == R.string.audio_to_video_btn_text) {
            showProgressRes(R.string.process_video, false);
        }
    }

    public final void onConvertDone() {
        if (selectedItemNameRes == R.string.audio_to_video_btn_text) {
            showToastById(R.string.v2t_task_submit);
            // Posts the Integer 2. FileLibraryFragment's Integer handler reloads only on 3.
            EventBus.getDefault().post(2);
            homePresenter.logEvent("视频转语音提取完成");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("HomeFragment onActivityResult requestCode:" + requestCode);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request 102 takes the first picked media and records its duration. It builds the
        // extraction command from the media's real path to a fresh export path, and runs it only
        // when both the converter and the command exist.
        if (requestCode == 102) {
            List<LocalMedia> result = PictureSelectorHelper.getSelectedMedia(data);
            outputPath = MediaFiles.getExportFilePath();
            videoDuration = result.get(0).getDuration();
            String[] command = PathUtils.buildExtractAudioCommand(result.get(0).getRealPath(), outputPath);
            Logger.d("视频路径:" + result.get(0).getRealPath() + " 音频保存路径:" + outputPath);
            if (videoConverter != null && command != null) {
                videoConverter.execute(command);
            }
        }
    }


    public int selectedItemNameRes;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_record) {
            homePresenter.logEvent("首页 -> 录音");
            // Recording opens only after RECORD_AUDIO is granted, with PermissionResultDialog as
            // the rationale. No denial callback is overridden.
            Permissions.with(this)
                    .permission("android.permission.RECORD_AUDIO")
                    .rationale(new PermissionResultDialog())
                    .request(new PermissionListener() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            navigateTo(LiveRecordingActivity.class);
                        }
                    });
        } else if (v.getId() == R.id.btn_import) {
            homePresenter.logEvent("首页->导入外部音频");
            navigateForResult(ImportFileActivity.class, 104);
        } else if (v.getId() == R.id.ib_search) {
            // Search opens only when the fragment is hosted by MainActivity.
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).openSearch();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d(getClass().getSimpleName() + " onHiddenChanged hidden：" + hidden);
        if (libraryFragment != null) {
            libraryFragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public void initTitleBar(Bundle savedInstanceState) {
        // The layout is set before super.initTitleBar, and the grid and the child fragment are
        // wired after it.
        setContentLayout(R.layout.activity_home);
        super.initTitleBar(savedInstanceState);
        RecyclerView recyclerView = findViewInRoot(R.id.rv_home);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(new HomeAdapter(getContext(), homePresenter));
        // Type 1 is passed to the library, whose presenter uses it to choose a layout.
        libraryFragment = FileLibraryFragment.newInstance(1);
        // Added through this fragment's child manager into fl_container, so it is saved and restored
        // with the home.
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_container, libraryFragment).commit();
        // conversionHandler is a field initialized before this runs, so the converter gets a live handler.
        videoConverter = new FFmpegRunner(conversionHandler);
    }

    // Receives status messages from the video-to-audio conversion
    public Handler conversionHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // 9012 starts the conversion toast, 1002 only logs progress, 1112 finishes, and 2222
            // logs the error text, closes the notice and toasts the failure.
            if (msg.what == 9012) {
                Logger.d("开始");
                onConvertStart();
            } else if (msg.what == 1002) {
                Logger.d("progress:" + msg.arg1 + " duration:" + msg.arg2);
            } else if (msg.what == 1112) {
                Logger.d("完成 outputPath:" + outputPath);
                dismissAll();
                // Finishing counts as success only if the output file exists. Otherwise nothing
                // follows once the notices are dismissed.
                File file = new File(outputPath);
                if (!file.exists()) {
                    Logger.d("文件不存在");
                    return;
                }
                onConvertDone();
                Audio audio = homePresenter.saveAudioPath(outputPath, videoDuration);
                // The saved audio goes to FileLibraryFragment's Audio handler, which acts on its
                // type. The detail screen then opens with it.
                EventBus.getDefault().post(audio);
                navigateWithForm(AudioDetailActivity.class, audio);
            } else if (msg.what == 2222) {
                Logger.d("裁剪错误信息:" + msg.obj);
                dismissAll();
                showToastById(R.string.audio_convert_fail);
            }
        }
    };

}
