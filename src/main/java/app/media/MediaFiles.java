/*
 * Copies media into app-owned files and builds the paths they go to. Sources given as content URIs
 * or plain paths are copied through the PictureSelector stream helpers into the cache or audio
 * directory. A picked URI becomes an Audio record, and on Android 10 and later the file is first
 * copied into the audio directory. Path builders either hash a source string or stamp the current
 * time into the name. File sizes are formatted for display as a number and a unit.
 */
package app.media;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.app.dao.module.Audio;
import com.luck.picture.lib.entity.LocalMedia;

import app.util.ActivityUtil;
import app.util.DateUtils;
import app.util.FileNameUtil;
import app.util.FileUtil;
import app.util.Logger;

import com.luck.picture.lib.utils.PictureFileUtils;
import com.luck.picture.lib.utils.SdkVersionUtils;

import com.luck.picture.lib.basic.PictureContentResolver;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MediaFiles {
    /**
     * Returns newPath when the write succeeds, and null on an empty source, a failed write or any
     * exception.
     */
    public static String copyToFile(Context context, String oldPath, String newPath) {
        try {
            if (TextUtils.isEmpty(oldPath)) {
                return null;
            }
            InputStream inputStream = null;
            // Content-style sources are opened through the content resolver; anything else is read
            // as a file path.
            if (PictureMimeType.isContent(oldPath)) {
                inputStream = PictureContentResolver.openInputStream(context,Uri.parse(oldPath));
            } else {
                inputStream  = new FileInputStream(oldPath);
            }
            try (InputStream in = inputStream) {
                boolean b = PictureFileUtils.writeFileFromIS(in,new FileOutputStream(newPath));
                if(b) {
                    return newPath;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The file name comes from the URI, so a second call with the same URI and extension returns
     * the existing file without copying again; an empty string is returned on failure.
     */
    public static String cacheUriToFile(Context context,String uriPath,String extension) {
        try {
            String filePath = FileUtil.getCacheDir()+ File.separator+ActivityUtil.toSafeName(uriPath)+"."+extension;
            File file = new File(filePath);
            if(file.exists()){
                Logger.debug("文件路径存在 直接返回:"+filePath);
                return filePath;
            }else{
                Logger.debug(""+filePath);
            }
            try (InputStream in = PictureContentResolver.openInputStream(context,Uri.parse(uriPath))) {
                boolean b = PictureFileUtils.writeFileFromIS(in,new FileOutputStream(file));
                if(b) {
                    return filePath;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Picks the unit first, then rounds to a whole number with DecimalFormat's half-even rounding.
     * For example, 1536 gives {"2","KB"}, and 1048575 gives {"1024","KB"} because it stays below
     * the MB bound. Negative values fall into the byte branch.
     */
    public static String[] formatFileSize(long value) {
        String unit = "B";
        String strSize = "";

        DecimalFormat decimalFormat = new DecimalFormat("#");
        if (value == 0) {
            return new String[]{"0", "B"};
        }
        if (value < 1024) {
            strSize = decimalFormat.format((double) value);
        } else if (value < 1024 * 1024) {
            strSize = decimalFormat.format(value / 1024.0);
            unit = "KB";
        } else if (value < 1024 * 1024 * 1024) {
            strSize = decimalFormat.format(value / (1024.0 * 1024));
            unit = "MB";
        } else {
            strSize = decimalFormat.format(value / (1024.0 * 1024 * 1024));
            unit = "GB";
        }
        return new String[]{strSize, unit};
    }

    /**
     * 获取音频输出路径
     */
    public static String buildHashedFilePath(String res,String apath,String extension) {
        String path = res;
        String name = ""+apath;
        if(TextUtils.isEmpty(path)){
            path = name;
        }
        name = path.replace(" ","");
        //对res执行hash操作
        name = FileNameUtil.hashName(name);
        return FileUtil.getAudioDir()+File.separator+name+"."+extension;
    }

    public static String buildCacheFilePath(String res,String extension) {
        //对res执行hash操作
        String name = FileNameUtil.hashName(""+res);
        return FileUtil.getAudioDir()+File.separator+name+"."+extension;
    }

    /**
     * Returns a list holding at most one Audio; the list is empty for a null URI or one whose
     * string form is empty.
     */
    public static List<Audio> getAudiosFromUri(Context context,Uri contentUri) {
        List<Audio> list = new ArrayList<>();
        if(contentUri == null){
            Logger.debug("getRealPathFromURI contentUri is null");
            return list;
        }

        if(TextUtils.isEmpty(contentUri.toString())){
            Logger.debug("getRealPathFromURI path is null");
            return list;
        }


        LocalMedia m = LocalMedia.generateLocalMedia(context,contentUri.toString());
        String file = FileUtil.getFileName(m.getFileName());
        String extension = FileUtil.getExtension(m.getFileName());

        // On Android 10 and later the picked file is copied into the audio directory under its own
        // name. If that name is already taken, a time-stamped name with the same extension is used
        // instead.
        if(SdkVersionUtils.isQ()){
            //复制到新的文件
            String newPath = FileUtil.getAudioDir()+File.separator+m.getFileName();
            File newFile = new File(newPath);
            if(newFile.exists()){
                newPath = FileUtil.getAudioDir()+File.separator+""+DateUtils.currentTimeString()+"."+extension;
            }

            String docPath = copyToFile(context,m.getRealPath(),newPath);
            m.setRealPath(docPath);
        }

        // The Audio takes the name from FileUtil.getFileName, the real path (the copy's path on
        // Android 10 and later), and the size, duration and extension.
        list.add(new Audio(file,m.getRealPath(),m.getSize(),m.getDuration(),extension));

        return list;
    }


    public static String getAudioFilePath() {
        return buildPathWithPrefix("audio_");
    }

    public static String getRecordFilePath() {
        return buildPathWithPrefix("record_");
    }

    public static String getExportFilePath() {
        return buildPathWithPrefix("export_");
    }

    /**
     * Four random characters follow the time string to lower the chance that two temp files
     * created close together share a name.
     */
    public static String getTempFilePath(String extension){
        return FileUtil.getCacheDir()+ File.separator+""+ DateUtils.currentTimeString()+ActivityUtil.randomString(4)+"."+extension;
    }

    /**
     * Timestamped paths from this helper always end in mp3 and sit in the audio directory, e.g.
     * prefix "record_" gives audioDir/record_<time>.mp3.
     */
    public static String buildPathWithPrefix(String prefix) {
        return buildTimestampedPath(prefix,"mp3");
    }
    public static String buildTimestampedPath(String prefix,String extension) {
        return FileUtil.getAudioDir()+File.separator+prefix+ DateUtils.currentTimeString()+"."+extension;
    }
}
