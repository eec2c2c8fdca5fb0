/*
 * Starts the PictureSelector library on the current activity to pick audio, video or other media
 * with a shared look, and reads the picked items back. launchPictureSelector builds the style,
 * sets selection limits and attaches a sandbox engine that copies each picked file into the
 * external cache. The result returns to the activity under the given request code.
 * getSelectedMedia turns that result Intent into LocalMedia, and on Android 10 and later it points
 * the real path at the sandbox copy. openAudioPicker and openVideoPicker are fixed presets of
 * launchPictureSelector.
 */
package app.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.app.base.CoreActivity;
import com.app.module.BaseRuntimeData;
import com.tormeza.recorder.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;

import app.util.ActivityUtil;
import app.util.DateUtils;
import app.util.FileUtil;

import com.luck.picture.lib.style.PictureSelectorStyle;

import com.luck.picture.lib.utils.SdkVersionUtils;

import java.io.File;
import java.util.List;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectionModel;

import com.luck.picture.lib.engine.SandboxFileEngine;

import engine.CameraActionHandler;
import engine.ImageEngineFactory;

import com.luck.picture.lib.interfaces.OnCallbackIndexListener;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;

/**
 * 启动媒体选择器
 */
public class PictureSelectorHelper {
    /**
     * Call with the result Intent of a selection started by launchPictureSelector.
     */
    public static List<LocalMedia> getSelectedMedia(Intent data) {
        List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
        // On Android 10 and later the real path is replaced by the sandbox copy made in
        // launchPictureSelector. When no sandbox path was set, the library's own path is used
        // instead.
        if (SdkVersionUtils.isQ()) {
            for (LocalMedia media : selectList) {
                media.setRealPath(media.getSandboxPath());
                if (TextUtils.isEmpty(media.getRealPath()) && !TextUtils.isEmpty(media.getPath())) {
                    media.setRealPath(media.getPath());
                }
            }
        }
        return selectList;
    }

    /**
     * 构建通用样式
     *
     */
    public static PictureSelectorStyle buildSelectorStyle(Context activity) {
        // Fills three style parts from app colours and drawables: the title bar, the bottom
        // navigation bar and the main selection list. All three are attached to one
        // PictureSelectorStyle, which is also passed to the camera handler. The Context is used
        // only to resolve colours and strings.
        PictureSelectorStyle pictureSelectorStyle = new PictureSelectorStyle();
        // 标题样式
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(activity, R.color.app_color_1));
        titleBarStyle.setTitleDrawableRightResource(2131558423);
        titleBarStyle.setTitleLeftBackResource(R.drawable.ps_ic_black_back);
        titleBarStyle.setTitleTextColor(ContextCompat.getColor(activity, R.color.app_color_4));
        titleBarStyle.setTitleCancelTextColor(ContextCompat.getColor(activity, R.color.app_color_white));
        titleBarStyle.setDisplayTitleBarLine(true);
        // 底部导航栏样式
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomNarBarBackgroundColor(Color.parseColor("#EEEEEE"));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(activity, R.color.app_color_white));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(activity, R.color.app_color_53575e));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(activity, R.color.app_color_9b));
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomEditorTextColor(ContextCompat.getColor(activity, R.color.app_color_white));
        bottomNavBarStyle.setBottomOriginalTextColor(ContextCompat.getColor(activity, R.color.app_color_white));

        // 选择相关的样式
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setStatusBarColor(ContextCompat.getColor(activity, R.color.app_color_1));
        selectMainStyle.setDarkStatusBarBlack(true);
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(activity, R.color.app_color_53575e));
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(activity, R.color.app_color_9b));
        selectMainStyle.setPreviewSelectBackground(R.drawable.ps_demo_white_num_point_selected);
        selectMainStyle.setSelectBackground(R.drawable.ps_demo_white_num_point_num);
        selectMainStyle.setSelectText(activity.getString(R.string.picture_done));
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(activity, R.color.app_color_1));
        pictureSelectorStyle.setTitleBarStyle(titleBarStyle);
        pictureSelectorStyle.setBottomBarStyle(bottomNavBarStyle);
        pictureSelectorStyle.setSelectMainStyle(selectMainStyle);
        return pictureSelectorStyle;
    }

    /**
     * 启动媒体选择按钮 如果选择的文件类型不存在于外部存储上，则复制到外部存储上
     *
     */
    public static void launchPictureSelector(int mediaType, int selectSize, boolean isDisplayCamera
                                             , boolean isDirectReturnSingle, boolean isCanRecord, int requestCode) {
        // The picker opens from whatever activity the runtime data reports as current; if
        // ActivityUtil finds it invalid, nothing is launched and no result will arrive.
        CoreActivity activity = BaseRuntimeData.getInstance().getCurrentActivity();
        if (ActivityUtil.isActivityInvalid(activity)) {
            return;
        }
        // A limit of one passes mode 1, and any other limit passes mode 2, e.g. selectSize 9 gives
        // 2.
        int selectionMode =(selectSize == 1) ? 1 : 2;
        PictureSelectorStyle selectorStyle = buildSelectorStyle(activity);
        PictureSelectionModel selectionBuilder = PictureSelector.create(activity)
                .openGallery(mediaType)
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(ImageEngineFactory.createEngine())
                .setMaxSelectNum(selectSize)
                .setSelectionMode(selectionMode)
                .isDirectReturnSingle(isDirectReturnSingle)
                .isDisplayCamera(isDisplayCamera)
                .isPreviewAudio(true)
                .isOriginalControl(true)
                .isPreviewVideo(true)
                .setSandboxFileEngine(new SandboxFileEngine() {
                    @Override
                    public void onStartSandboxFileTransform(Context context, boolean isOriginal, int position, LocalMedia media, OnCallbackIndexListener<LocalMedia> listener) {
                        // For each picked item, the file at its real path is copied to
                        // Sandbox<time>.<ext> under the external cache directory, taking the
                        // extension from media.getPath. That path is stored as the sandbox path,
                        // and the item is handed back at the same position so the library can go
                        // on.
                        String outPutPath = context.getExternalCacheDir() + File.separator + "Sandbox" + DateUtils.currentTimeString() + "." + FileUtil.getExtension(media.getPath());
                        MediaFiles.copyToFile(context, media.getRealPath(), outPutPath);
                        media.setSandboxPath(outPutPath);
                        listener.onCall(media, position);
                    }
                });
        // With recording allowed, camera actions go to CameraActionHandler, which gets the same
        // activity and style.
        if (isCanRecord) {
            selectionBuilder.setCameraInterceptListener(new CameraActionHandler(activity, selectorStyle));
        }
        selectionBuilder.forResult(requestCode);
    }

    /**
     * Audio preset: one item, camera entry shown, a single pick returns at once, recording
     * allowed, and the result comes back under PictureConfig.CHOOSE_REQUEST.
     */
    public static void openAudioPicker() {
        PictureSelectorHelper.launchPictureSelector(SelectMimeType.ofAudio(),1,true,true,true,PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Video preset: one item, no camera entry, no direct return, no recording, and the result
     * comes back under request code 102.
     */
    public static void openVideoPicker() {
        PictureSelectorHelper.launchPictureSelector(SelectMimeType.ofVideo(),1,false,false,false,102);
    }

}
