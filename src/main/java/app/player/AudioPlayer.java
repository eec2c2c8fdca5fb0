/*
 * Plays one audio source at a time through a single shared MediaPlayer, holds transient audio
 * focus and reports events to one PlayerListener. A play call stores the listener, lazily creates
 * the player and the AudioManager, stops any current playback, picks the data source from the form
 * of the path and prepares asynchronously. onPrepared then starts playback and reports the
 * duration. Completion and errors reset the player and notify the listener, and release frees the
 * player and drops the listener. All of this state lives in the singleton, so each new play call
 * replaces the previous listener.
 */
package app.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.app.module.BaseRuntimeData;

import app.util.Logger;

import app.common.UriUtils;

public class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

    public static AudioPlayer instance;

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public MediaPlayer player;
    public AudioManager audioManager;
    public PlayerListener listener;
    public String source = "";

    /**
     * Default methods let callers override only the events they need; onError, onDuration and
     * onComplete forward to PlayerCallbacks by default.
     */
    public interface PlayerListener {

        default void onError(String message) { PlayerCallbacks.notifyError(this, message); }

        default void onDuration(int duration) { PlayerCallbacks.notifyDuration(this, duration); }

        default void onStop() { }

        default void onRelease() { }

        default void onComplete() { PlayerCallbacks.notifyComplete(this); }

    }

    /**
     * Resets, frees and nulls the MediaPlayer, so the next play call builds a fresh one through
     * initPlayer. The listener receives onRelease and is then cleared; any exception is only
     * logged.
     */
    public void release() {
        try {
            if (null != player) {
                player.reset();
                player.release();
                player = null;
                audioManager.abandonAudioFocus(null);
            }
            if (listener != null) {
                listener.onRelease();
            }
            listener = null;
        } catch (Exception e) {
            Logger.d("AudioManager destroy:" + e.toString());
        }
    }


    /**
     * Creates only what is missing, so repeated calls reuse the player and the manager. Normal
     * mode and speakerphone are set once, when the manager is first obtained.
     */
    public final void initPlayer() {
        if (player == null) {
            player = new MediaPlayer();
        }

        if (audioManager == null) {
            audioManager = (AudioManager) BaseRuntimeData.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
            }
        }
    }

    public synchronized void play(String filename, PlayerListener listener) {
        startPlayback(filename, false, listener);
    }

    public final synchronized void startPlayback(String path, boolean loop, PlayerListener listener) {
        this.listener = listener;
        initPlayer();
        try {
            // The new listener is stored above before this stop, so stopping the previous playback
            // sends onStop to the new listener.
            if (player.isPlaying()) {
                stop();
            }
            // reset returns the player to the idle state so that setDataSource is allowed again.
            player.reset();
            player.setOnPreparedListener(this);
            player.setOnErrorListener(this);
            player.setOnCompletionListener(this);
            player.setLooping(loop);
            source = path;

            //申请获取音频焦点
            int focusResult = audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Logger.d("申请获取焦点成功");
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                Context context = BaseRuntimeData.getInstance().getContext();
                if (path.startsWith("asset://")) {
                    String name = path.substring("asset://".length());
                    try (AssetFileDescriptor assetFd = context.getAssets().openFd(name)) {
                        player.setDataSource(assetFd.getFileDescriptor(),
                                assetFd.getStartOffset(), assetFd.getLength());
                    }
                } else if (UriUtils.isContentUri(path)) {
                    player.setDataSource(context, Uri.parse(path));
                } else {
                    player.setDataSource(path);
                }
                // prepareAsync returns at once; playback starts only when onPrepared runs.
                player.prepareAsync();
                Logger.d("AudioManager 开始onPrepared");
            } else if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                if (this.listener != null) {
                    this.listener.onError("没有权限");
                }
            }
        } catch (Exception e) {
            // Any failure during setup releases the player and clears the listener, so the
            // listener receives onRelease rather than onError.
            e.printStackTrace();
            release();
            Logger.d("加载mediaPlayer异常:" + e);
        }
    }

    /**
     * Keeps the MediaPlayer instance and only resets it, so the next play call reuses it. Focus is
     * given up and the listener receives onStop.
     */
    public void stop() {
        try {
            if (null != player) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.reset();
                audioManager.abandonAudioFocus(null);
                if (listener != null) {
                    listener.onStop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.d("AudioManager onCompletion mp:" + mp);
        try {
            // Resetting leaves the player idle so that a later play call can set a new source. A
            // looping playback does not reach this callback.
            mp.reset();
            audioManager.abandonAudioFocus(null);
        } catch (Exception e) {
            Logger.d("AudioManager onCompletion:" + e.toString());
        }
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what,
                           int extra) {
        try {
            if (null != mp) {
                mp.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onError("播放出错 what :" + what + "; extra:" + extra);
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger.d("AudioManager onPrepared mp:" + mp);
        try {
            if (null != mp) {
                // Playback starts only after preparation, and then the duration from getDuration
                // is reported in milliseconds.
                mp.start();
            }
            if (listener != null) {
                listener.onDuration(mp.getDuration());
            }
        } catch (Exception e) {
            Logger.d("AudioManager onPrepared:" + e.toString());
        }
    }

}
