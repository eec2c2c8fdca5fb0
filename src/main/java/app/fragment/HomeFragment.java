/*
 * Shows the home page: a four-column grid of actions, record and import buttons, and a nested
 * FileLibraryFragment of type 1 below them. Tapping the file-transfer item opens a video picker;
 * its result under request code 102 stores outputPath and videoDuration and runs an
 * audio-extraction command through FFmpegRunner. The runner reports back through
 * conversionHandler: at start it shows progress, and on finish it checks the output file, saves it
 * as an Audio, posts that Audio to EventBus for the library and opens its detail page. Every
 * activity result is also forwarded to the nested library, so its imports still work.
 */
package app.fragment;

import android.Manifest;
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

import org.greenrobot.eventbus.EventBus;

import app.adapter.HomeMenuAdapter;
import app.audio.HomePresenter;
import app.media.MediaFiles;
import app.media.PictureSelectorHelper;
import ui.ConversionHelper;
import app.ui.TitleBarFragment;
import app.ui.VipFeatureBase;
import app.view.HomeItemPickView;

import app.media2.FFmpegRunner;

import com.app.dao.module.Audio;
import com.tormeza.recorder.R;
import com.tormeza.recorder.activity.AudioComposeActivity;
import com.tormeza.recorder.activity.AudioDetailActivity;
import com.tormeza.recorder.activity.ImportFileActivity;
import com.tormeza.recorder.activity.LiveRecordingActivity;
import com.tormeza.recorder.activity.MainActivity;
import com.tormeza.recorder.activity.SelectFileActivity;
import com.tormeza.recorder.module.HomeItem;
import com.luck.picture.lib.entity.LocalMedia;

import app.dialog.PermissionResultDialog;

import command.PathUtils;

import app.util.Logger;

import java.io.File;
import java.util.List;

import l3.PermissionListener;
import l3.Permissions;

public class HomeFragment extends TitleBarFragment implements HomeItemPickView, View.OnClickListener {
    public FileLibraryFragment fileLibrary;
    public HomePresenter homePresenter;
    public ConversionHelper helper;
    public FFmpegRunner mediaConverter;
    /**
     * Holds the last clicked item; startConversion and finishConversion do something only when
     * that item was home_file_transfer.
     */
    public int selectedItemNameRes; //选中的项名称
    public String outputPath;
    public long videoDuration;

    @Override
    public VipFeatureBase createPresenter() {
        if (homePresenter == null) {
            homePresenter = new HomePresenter(this);
        }
        // The conversion helper is created once, together with the presenter.
        if (helper == null) {
            helper = new ConversionHelper();
        }
        return homePresenter;
    }

    /**
     * Handle home item click
     */
    @Override
    public void onHomeItemClick(HomeItem item) {
        selectedItemNameRes = item.getName();
        // The picker check is a separate if, so the chain below still runs; every click is logged
        // with its localized name.
        if (item.getName() == R.string.home_file_transfer) {
            PictureSelectorHelper.openVideoPicker();
        }
        if (item.getName() == R.string.audio_crop) {
            //截取音频
            openActivityWithTitle(SelectFileActivity.class,"SelectCropFile");
        } else if (item.getName() == R.string.audio_compose) {
            //音频合成
            openActivity(AudioComposeActivity.class);
        }  else if (item.getName() == R.string.add_audio) {
            //点击添加音频
            ((MainActivity) getActivity()).addAudio();
        }
        homePresenter.logEvent("首页-> " + getString(item.getName()));
    }

    /**
     * 转换开始
     */
    public final void startConversion() {
        // The progress dialog is created with false as its second argument and is closed by
        // cancelProgress in the handler.
        if (selectedItemNameRes == R.string.home_file_transfer) {
            showProgressRes(R.string.convert_world_ing, false);
        }
    }

    /**
     * 转换完成
     */
    public final void finishConversion() {
        // Posts Integer 2 on EventBus; FileLibraryFragment's Integer handler reloads only on 3.
        if (selectedItemNameRes == R.string.home_file_transfer) {
            showToastRes(R.string.save_file_success);
            EventBus.getDefault().post(2);
            homePresenter.logEvent("视频转语音提取完成");
        }
    }

    @Override
    public void onInitViews(Bundle savedInstanceState) {
        // The layout is set before super.onInitViews, as in FileLibraryFragment, so the views
        // below can be found.
        setContentLayout(R.layout.include_home_list);
        super.onInitViews(savedInstanceState);
        RecyclerView recyclerView = findViewOrNull(R.id.rv_home);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        HomeMenuAdapter homeMenuAdapter = new HomeMenuAdapter(getContext(), homePresenter);
        recyclerView.setAdapter(homeMenuAdapter);

        //嵌套另外的fragment
        //传入类型
        fileLibrary = FileLibraryFragment.newInstance(1);
        // Added with the child fragment manager, so the library's lifecycle follows this
        // fragment's. commit is asynchronous, so the library's views are not ready when this
        // method returns.
        getChildFragmentManager()
                .beginTransaction().add(R.id.file_library_layout, fileLibrary).commit();

        //消息处理
        mediaConverter = new FFmpegRunner(conversionHandler);
    }


    //实现消息处理回调
    public Handler conversionHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // At start, progress is shown only for a file-transfer run. Code 1002 only logs its
            // progress arguments, and code 2222 closes progress and shows the failure toast.
            if (msg.what == 9012) {
                Logger.d("开始");
                //转换开始
                startConversion();
            } else if (msg.what == 1112) {
                // outputPath and videoDuration are set in onActivityResult before the run starts.
                Logger.d("完成 outputPath:"+outputPath);
                cancelProgress();
                // If the output file is missing, progress has already been closed, but nothing is
                // saved or opened and no toast is shown.
                File outFile = new File(outputPath);
                if (!outFile.exists()) {
                    Logger.d("文件不存在");
                    return;
                }
                //转换完成
                finishConversion();
                // The saved Audio is posted so FileLibraryFragment's type handler can update the
                // list, then it is opened in AudioDetailActivity.
                Audio audio = homePresenter.saveAudioPath(outputPath, videoDuration);
                //通知文件库刷新
                EventBus.getDefault().post(audio);
                //跳转音频详情
                openActivityWithForm(AudioDetailActivity.class, audio);
            } else if (msg.what == 1002) {
                //切割进度
                Logger.d("progress:" + msg.arg1 + " duration:" + msg.arg2);
            } else if (msg.what == 2222) {
                Logger.d("裁剪错误信息:"+ msg.obj);
                cancelProgress();
                showToastRes(R.string.audio_convert_fail);
            }
        }
    };

    /**
     * @param requestCode The request code that is received when the Activity
     * @param resultCode  The result code that is received when the Activity finishes
     * @param data        The Intent that returns data when the Activity is finished
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwarded before the RESULT_OK check because the library makes its own check; codes 101
        // and 104 are handled there, not here.
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("HomeFragment onActivityResult requestCode:" + requestCode);
        // The nested library (imports 101 and 104) hears results only through its home.
        fileLibrary.onActivityResult(requestCode, resultCode, data);

        // Only handle successful results
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only the first selected video is used. If no command is built, or there is no runner,
        // nothing runs, so no handler message and no progress dialog follow.
        if (requestCode == 102) {
            //视频转音频
            List<LocalMedia> selectList = PictureSelectorHelper.getSelectedMedia(data);
            outputPath = MediaFiles.getExportFilePath();
            videoDuration = selectList.get(0).getDuration();
            String[] command = PathUtils.buildExtractAudioCommand(selectList.get(0).getRealPath(), outputPath);
            Logger.d("视频路径:"+selectList.get(0).getRealPath()+" 音频保存路径:"+ outputPath);
            if (mediaConverter != null && command != null) {
                mediaConverter.execute(command);
            }
        }
    }


    /**
     * 按钮点击
     *
     * @param clickView A View that the user has clicked on
     */
    @Override
    public void onClick(View clickView) {
        // Recording opens only after RECORD_AUDIO is granted; PermissionResultDialog is used as
        // the rationale. The import result, code 104, comes back through onActivityResult and on
        // to the library.
        if (clickView.getId() == R.id.tv_record) {
            homePresenter.logEvent("首页 -> 录音");
            Permissions.with(this)
                    .permission(Manifest.permission.RECORD_AUDIO)
                    .rationale(new PermissionResultDialog())
                    .request(new PermissionListener() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            //打开录音
                            openActivity(LiveRecordingActivity.class);
                        }
                    });
        } else if (clickView.getId() == R.id.tv_upload) {
            homePresenter.logEvent("首页->导入外部音频");
            openActivityForResult(ImportFileActivity.class, 104);
        } else if (clickView.getId() == R.id.iv_menu) {
            //点击菜单
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).openMenu();
            }
        }
    }

    /**
     * Overrides listener when the fragment is hidden
     *
     * @param hidden Whether or not the Fragment is hidden from view
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Forwarded because the nested library gets no hidden change of its own from this
        // fragment's show or hide; it stops playback when hidden.
        super.onHiddenChanged(hidden);
        Logger.d(getClass().getSimpleName() + " onHiddenChanged hidden：" + hidden);

        //传递到文件库
        if (fileLibrary != null) {
            fileLibrary.onHiddenChanged(hidden);
        }
    }


    @Override
    public void initData() {
        //注册监听
        findViewOrNull(R.id.tv_record).setOnClickListener(this);
        // The record and upload views come from include_home_list and are dereferenced without a
        // null check.
        findViewOrNull(R.id.tv_upload).setOnClickListener(this);
        //点击菜单
        setClickListenerById(R.id.iv_menu, this);
    }

}
