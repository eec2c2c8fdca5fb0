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

import theme.SelectorStyle;

import compat.VersionUtils;

import java.io.File;
import java.util.List;

import selector.MediaPicker;
import selector.PictureSelectionBuilder;

import listener.OnMediaInterceptor;

import engine.CameraActionHandler;
import engine.ImageEngineFactory;

import callback.OnResultCallback;

import mime.MimeTypes;

/**
 * 启动媒体选择器
 */
public class PictureSelectorHelper {
    public static List<LocalMedia> getSelectedMedia(Intent data) {
        List<LocalMedia> selectList = MediaPicker.obtainResult(data);
        if (VersionUtils.isAndroidQ()) {
            for (LocalMedia media : selectList) {
                media.t0(media.G());
                if (TextUtils.isEmpty(media.D()) && !TextUtils.isEmpty(media.F())) {
                    media.t0(media.F());
                }
            }
        }
        return selectList;
    }

    /**
     * 构建通用样式
     *
     */
    public static SelectorStyle buildSelectorStyle(Context activity) {
        SelectorStyle pictureSelectorStyle = new SelectorStyle();
        // 标题样式
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.E(ContextCompat.getColor(activity, R.color.app_color_1));
        titleBarStyle.G(2131558423);
        titleBarStyle.H(R.drawable.ps_ic_black_back);
        titleBarStyle.I(ContextCompat.getColor(activity, R.color.app_color_4));
        titleBarStyle.F(ContextCompat.getColor(activity, R.color.app_color_white));
        titleBarStyle.C(true);
        // 底部导航栏样式
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.D(Color.parseColor(""));
        bottomNavBarStyle.G(ContextCompat.getColor(activity, R.color.app_color_white));
        bottomNavBarStyle.F(ContextCompat.getColor(activity, R.color.app_color_53575e));
        bottomNavBarStyle.G(ContextCompat.getColor(activity, R.color.app_color_9b));
        bottomNavBarStyle.H(false);
        bottomNavBarStyle.C(ContextCompat.getColor(activity, R.color.app_color_white));
        bottomNavBarStyle.E(ContextCompat.getColor(activity, R.color.app_color_white));

        // 选择相关的样式
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.n0(ContextCompat.getColor(activity, R.color.app_color_1));
        selectMainStyle.g0(true);
        selectMainStyle.k0(ContextCompat.getColor(activity, R.color.app_color_53575e));
        selectMainStyle.m0(ContextCompat.getColor(activity, R.color.app_color_9b));
        selectMainStyle.i0(R.drawable.ps_demo_white_num_point_selected);
        selectMainStyle.j0(R.drawable.ps_demo_white_num_point_num);
        selectMainStyle.l0(activity.getString(R.string.picture_done));
        selectMainStyle.h0(ContextCompat.getColor(activity, R.color.app_color_1));
        pictureSelectorStyle.setTitleBarStyle(titleBarStyle);
        pictureSelectorStyle.setBottomBarStyle(bottomNavBarStyle);
        pictureSelectorStyle.setSelectMainStyle(selectMainStyle);
        return pictureSelectorStyle;
    }

    /**
     * 启动媒体选择按钮 如果选择的文件类型不存在于外部存储上，则复制到外部存储上
     *
     */
    public static void launchPictureSelector(int mediaType, int selectSize, boolean isShowImg
                                             , boolean isShowResult, boolean isCanRecord, int requestCode) {
        CoreActivity activity = BaseRuntimeData.getInstance().getCurrentActivity();
        if (ActivityUtil.isActivityInvalid(activity)) {
            return;
        }
        int maxSize =(selectSize == 1) ? 1 : 2;
        SelectorStyle selectorStyle = buildSelectorStyle(activity);
        PictureSelectionBuilder selectionBuilder = MediaPicker.create(activity)
                .openGallery(mediaType)
                .setSelectorStyle(selectorStyle)
                .setImageEngine(ImageEngineFactory.createEngine())
                .setMaxSelectNum(selectSize)
                .setSelectionMode(maxSize)
                .setShowResult(isShowResult)
                .setShowImage(isShowImg)
                .setPreviewEnabled(true)
                .setOriginalEnabled(true)
                .setPreviewEnabled(true)
                .setMediaInterceptor(new OnMediaInterceptor() {
                    @Override
                    public void onIntercept(Context context, boolean isOriginal, int position, LocalMedia media, OnResultCallback<LocalMedia> listener) {
                        String outPutPath = context.getExternalCacheDir() + File.separator + "Sandbox" + DateUtils.currentTimeString() + "." + FileUtil.getExtension(media.F());
                        MediaFiles.copyToFile(context, media.D(), outPutPath);
                        media.w0(outPutPath);
                    }
                });
        if (isCanRecord) {
            selectionBuilder.setCameraHandler(new CameraActionHandler(activity, selectorStyle));
        }
        selectionBuilder.forResult(requestCode);
    }

    public static void openAudioPicker() {
        PictureSelectorHelper.launchPictureSelector(MimeTypes.audioType(),1,true,true,true,188);
    }

    public static void openAudioPickerSilently() {
        PictureSelectorHelper.launchPictureSelector(MimeTypes.allAudioType(),1,false,false,false,102);
    }

}
