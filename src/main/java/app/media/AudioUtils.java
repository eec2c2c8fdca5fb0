/*
 * Static audio helpers: trimming and format conversion are handed to AudioProcessor, a task state
 * maps to a done flag or a string resource id, and intents or apps are launched.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.app.dao.module.Audio;

import app.util.ActivityUtil;
import app.util.Logger;

import audio.AudioProcessor;

import java.math.BigDecimal;

public class AudioUtils {


    /**
     * 将原始音频切分
     */
    public static String[] cutAudio(String audioPath, int startTimeMs, int endTimeMs, String newPath)
    {

        // Millisecond bounds become seconds rounded half-up to two decimals, e.g. 1500 ms gives
        // 1.5 and 12345 ms gives 12.35.
        float fsStart = startTimeMs / 1000f;
        float fsEnd = endTimeMs / 1000f;
        BigDecimal bigDecimal = new BigDecimal(fsStart);
        fsStart = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        bigDecimal = new BigDecimal(fsEnd);
        fsEnd = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return AudioProcessor.cutAudioSegment(audioPath,fsStart,fsEnd,newPath);
    }

    /**
     * The intent carries only the parsed URI as data; any exception from startActivity, such as no
     * matching activity, makes this return false.
     */
    public static boolean openUri(Activity activity, String uri) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(""+uri));
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
        }
        return false;
    }


    public static String[] convertAudioFormat(String path, String targetFormat, String newPath) {
        String outputFormat = "";
        // "wav" and "mp3" pass through unchanged, and any other non-empty value, e.g. "m4a", is
        // converted as "adts"; only an empty string is rejected with a warning and a null result.
        if(TextUtils.equals(targetFormat,"wav")){
            outputFormat = "wav";
        }else if(TextUtils.equals(targetFormat,"mp3")){
            outputFormat = "mp3";
        }else if(!TextUtils.equals(targetFormat,"")){
            outputFormat = "adts";
        }
        if(TextUtils.isEmpty(outputFormat)){
            Logger.warning("不支持的音频格式:"+targetFormat);
            return null;
        }
        return AudioProcessor.convertFormat(path, outputFormat, newPath);
    }

    /**
     * A task counts as done only when its state is exactly 9; a null audio is not done.
     */
    public static boolean isTaskDone(Audio audio) {
        if(audio!=null){
            if(audio.getTaskState() == 9){
                return true;
            }
        }
        return false;
    }

    /**
     * States 1 and 9 each map to their own resource id, and every other state falls back to a
     * third.
     */
    public static int getStateTextRes(int taskState) {
        if(taskState == 1){
            return 2131755070;
        } else if(taskState == 9){
            return 2131755185;
        }
        return 2131755682;
    }

    public static void openRecorderApp(Context context) {
        ActivityUtil.launchAppByPackage(context,"com.tormeza.recorder");
    }
}
