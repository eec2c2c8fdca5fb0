/*
 * Replaces the picker's built-in capture with a system capture app chosen by the picker's mode.
 */
package engine;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.interfaces.OnCameraInterceptListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

/**
 * The picker's capture button: opens the device's recorder (audio) or camera (video, image) and lets the
 * picker receive the result under its own request code.
 */
public class CameraActionHandler implements OnCameraInterceptListener {
    private final Activity activity;

    /**
     * The style is the picker's; the device's own recorder/camera screens keep theirs.
     */
    public CameraActionHandler(Activity activity, PictureSelectorStyle style) {
        this.activity = activity;
    }

    @Override
    public void openCamera(Fragment fragment, int cameraMode, int requestCode) {
        String action;
        // Audio and video get their own actions; every other mode, image included, falls back to
        // image capture.
        if (cameraMode == SelectMimeType.ofAudio()) {
            action = MediaStore.Audio.Media.RECORD_SOUND_ACTION;
        } else if (cameraMode == SelectMimeType.ofVideo()) {
            action = MediaStore.ACTION_VIDEO_CAPTURE;
        } else {
            action = MediaStore.ACTION_IMAGE_CAPTURE;
        }
        Intent intent = new Intent(action);
        // When no installed app handles the action, nothing starts and the picker gets no result.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // Starting from the picker's fragment with its request code delivers the result to
            // that fragment.
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
