/*
 * Drives text-to-speech composition around one shared AudioCompose. toSsml stores the possibly
 * shortened text in it and turns bracketed pause markers into SSML. composeAudio saves that
 * compose on the server; on success it copies the given file to a timestamped path and reports the
 * new path with its duration. Token and anchor lookups fill the view, and reportComposeTask sets a
 * task id on the same compose and saves it without handling the reply. Every save reads the
 * compose field, so toSsml or setCompose must run before composeAudio for the intended text to be
 * sent.
 */
package app.audio;

import android.media.MediaPlayer;

import app.api.AudioComposeApi;
import app.api.ServiceLocator;
import app.api.SystemApi;
import app.media.MediaFiles;
import app.net.DataCallback;
import app.ui.IView;
import app.ui.VipFeatureBase;
import app.util.FileUtil;
import app.view.AnchorTokenView;
import com.app.module.protocol.bean.AliToken;
import com.app.module.protocol.bean.Anchor;
import com.app.module.protocol.bean.AudioCompose;
import com.tormeza.recorder.R;

import java.io.IOException;

public class AudioComposePresenter extends VipFeatureBase {

    private AudioComposeApi composeApi;
    private SystemApi commonApi;
    private AudioCompose compose;
    private AnchorTokenView view;
    /**
     * Set by toSsml when the text was cut to 100 characters for a non-VIP user, and cleared at the
     * start of each toSsml call.
     */
    private boolean truncated=false;


    public AudioComposePresenter(AnchorTokenView v) {
        view = v;
        composeApi = ServiceLocator.getAudioApi();
        commonApi = ServiceLocator.getSystemApi();

        compose=new AudioCompose();
    }

    /**
     * Passes false as the second saveAudioCompose argument where composeAudio passes true; the
     * reply is not handled.
     */
    public void reportComposeTask(String taskId){
        compose.setTaskId(taskId);
        composeApi.saveAudioCompose(compose,false, new DataCallback<AudioCompose>() {
            @Override
            public void onDeliver(AudioCompose resp) {

            }
        });
    }



    /**
     * Prepares a MediaPlayer only to read the duration in milliseconds. The player is released on
     * every path, and an IOException yields 0.
     */
    public int getAudioDuration(String path) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            return mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }
        return 0;
    }

    /**
     * The path is the file copied once the save succeeds. Loading is hidden before the response
     * check, so a reply that fails checkResponse ends with no further view call.
     */
    public void composeAudio(String path) {
        view.showLoading();
        composeApi.saveAudioCompose(compose,true,new DataCallback<AudioCompose>() {
            @Override
            public void onDeliver(AudioCompose resp) {
                view.hideLoading();
                if(checkResponse(resp)){
                    if(resp.isSuccess()){
                        prepareFile(path);
                    }else{
                        view.showError(resp.getErrorReason());
                    }
                }

            }
        });
    }



    @Override
    public IView getView() {
        return view;
    }


    /**
     * The new name is built from a fixed prefix and the compose's codec. If the copy fails, the
     * view gets save_failed and onComposed is not called.
     */
    private void prepareFile(String path) {
        String newPath = MediaFiles.buildTimestampedPath("配音", compose.getCodec());
        // 复制文件
        if (!FileUtil.copyFile(path, newPath)) {
            view.showMessage(R.string.save_failed);
            return;
        }
        int duration = getAudioDuration(newPath);
        view.onComposed(newPath, duration);
    }


    /**
     * 转换为SSML，非VIP时截断文本
     */
    public String toSsml(String text) {
        truncated=false;
        // Example: a 150-character text from a non-VIP user keeps characters 0..99 and sets
        // truncated, while VIP text of any length is kept whole. Length here counts UTF-16 units.
        if (!isVip() && text.length() > 100) {
            truncated=true;
            text = text.substring(0, 100);
        }
        compose.setText(text);
        // Example: "Hi[500ms]there[2s]" becomes "Hi<break time="500ms"/>there<break time="2s"/>";
        // a marker with no unit, such as [500], is left as plain text.
        String ssml=text.replaceAll("\\[(\\d+(?:ms|s))\\]","<break time=\"$1\"/>");
        // Every replacement makes the string longer, so a length change means at least one marker
        // was converted. Only then is the result wrapped in speak tags; text with no markers is
        // returned as it is.
        if(text.length()!=ssml.length()){
            ssml= "<speak>"+ssml+"</speak>";
        }
        return  ssml;
    }

    public void fetchAliToken() {
        commonApi.getAliToken(new DataCallback<AliToken>() {
            @Override
            public void onDeliver(AliToken resp) {
                if(checkResponse(resp)){
                    if(resp.isSuccess()){
                        view.showToken(resp);
                    }else{
                        view.showError(resp.getErrorReason());
                    }
                }
            }
        });
    }

    public AudioCompose getCompose() {
        return compose;
    }

    public boolean isTruncated() {
        return truncated;
    }

    public void loadAnchor(String linkId) {
        // The provider argument is the same fixed string that AnchorListPresenter.loadAnchors
        // passes.
        composeApi.getAnchorDetail(linkId,"ali",new DataCallback<Anchor>() {
            @Override
            public void onDeliver(Anchor resp) {
                if(checkResponse(resp)){
                    if(resp.isSuccess()){
                        view.showAnchorInfo(resp);
                    }else{
                        view.showError(resp.getErrorReason());
                    }
                }
            }
        });
    }

    /**
     * Replaces the compose used by later reportComposeTask, composeAudio and toSsml calls.
     */
    public void setCompose(AudioCompose compose) {
        this.compose = compose;
    }
}
