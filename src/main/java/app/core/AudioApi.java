/*
 * Client for server-side audio records: it lists tasks and creates, fetches, renames, deletes,
 * edits and moves records, cancels tasks and requests speech-to-text conversion. Each method
 * builds its endpoint with BaseRuntimeData.getUrl and sends through the ApiClient singleton,
 * either as a GET with a query string or as a form POST of name-value pairs. Results go to the
 * given DataCallback, except findAudio, which blocks and returns the parsed Audio. No state is
 * kept between calls.
 */
package app.core;

import android.text.TextUtils;

import com.app.dao.module.Audio;
import com.app.module.BaseProtocol;
import com.app.module.BaseRuntimeData;
import com.app.module.protocol.AudioTaskListP;
import com.app.net.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import app.api.AudioTaskApi;
import app.net.ApiClient;
import app.net.DataCallback;

public class AudioApi implements AudioTaskApi {

    public static AudioApi instance;

    public static AudioTaskApi getInstance() {
        if (instance == null) {
            instance = new AudioApi();
        }
        return instance;
    }

    @Override
    public void getAudioTaskList(DataCallback<AudioTaskListP> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/audio/taskList");
        // The GET response is parsed as AudioTaskListP and handed to the callback.
        ApiClient.getInstance().get(AudioTaskListP.class, url, callback);
    }

    @Override
    public void uploadAudio(Audio audio, DataCallback<Audio> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/audio/create");
        // Every field is sent; numbers and booleans become String.valueOf text, for example
        // duration 12 becomes "12" and folder becomes "true" or "false".
        List<NameValuePair> list = new ArrayList<>();
        list.add(new NameValuePair("name", audio.getName()));
        list.add(new NameValuePair("parentName", audio.getParentName()));
        list.add(new NameValuePair("fileUrl", audio.getFileUrl()));
        list.add(new NameValuePair("size", String.valueOf(audio.getSize())));
        list.add(new NameValuePair("duration", String.valueOf(audio.getDuration())));
        list.add(new NameValuePair("mimeType", audio.getMimeType()));
        list.add(new NameValuePair("longitude", String.valueOf(audio.getLongitude())));
        list.add(new NameValuePair("latitude", String.valueOf(audio.getLatitude())));
        list.add(new NameValuePair("folder", String.valueOf(audio.isFolder())));
        list.add(new NameValuePair("createTime", String.valueOf(audio.getCreateTime())));
        ApiClient.getInstance().postForm(Audio.class, url, list, callback);
    }

    @Override
    public Audio findAudio(String originId) {
        // originId is concatenated into the query as given; a null id yields the text "null".
        String url = BaseRuntimeData.getInstance().getUrl("/api/audio/getAudioDetail") + "?id=" + originId;
        // Synchronous: the calling thread waits until getSync returns.
        return ApiClient.getInstance().getSync(Audio.class, url);
    }

    @Override
    public void renameAudio(String originId, String newName, boolean folder, DataCallback<BaseProtocol> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/audio/rename");
        List<NameValuePair> list = new ArrayList<>();
        list.add(new NameValuePair("id", originId));
        list.add(new NameValuePair("newName", newName));
        // folder is sent as "true" or "false".
        list.add(new NameValuePair("folder", String.valueOf(folder)));
        ApiClient.getInstance().postForm(BaseProtocol.class, url, list, callback);
    }

    @Override
    public void delete(String audioId, DataCallback<BaseProtocol> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/audio/delete");
        List<NameValuePair> list = new ArrayList<>();
        list.add(new NameValuePair("id", audioId));
        ApiClient.getInstance().postForm(BaseProtocol.class, url, list, callback);
    }

    @Override
    public void cancelAudioTask(String audioId, DataCallback<BaseProtocol> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/audio/deleteTask");
        List<NameValuePair> list = new ArrayList<>();
        // This endpoint takes the key audioId, whereas delete sends the key id.
        list.add(new NameValuePair("audioId", audioId));
        ApiClient.getInstance().postForm(BaseProtocol.class, url, list, callback);
    }

    @Override
    public void convertToText(String id, String platform, int speakerDiarization, String language, String pd, DataCallback<Audio> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/audio/convertToText");
        List<NameValuePair> list = new ArrayList<>();
        list.add(new NameValuePair("id",id));
        // A null or empty platform falls back to a fixed default before it is sent.
        if(TextUtils.isEmpty(platform)){
            platform = "xunfei";
        }
        list.add(new NameValuePair("platform",platform));
        // Sent as decimal text, for example 2 becomes "2".
        list.add(new NameValuePair("speakerDiarization",String.valueOf(speakerDiarization)));
        list.add(new NameValuePair("language",language));
        // pd is optional and is left out entirely when empty rather than sent blank.
        if(!TextUtils.isEmpty(pd)){
            list.add(new NameValuePair("pd",pd));
        }
        ApiClient.getInstance().postForm(Audio.class,url,list,callback);
    }

    @Override
    public void editAudio(Audio audio, DataCallback<BaseProtocol> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/audio/edit");
        List<NameValuePair> list = new ArrayList<>();
        // id is always sent; name and the two texts are sent only when non-empty, so this call
        // cannot set them to an empty value.
        list.add(new NameValuePair("id", audio.getId()));
        if (!TextUtils.isEmpty(audio.getName())) {
            list.add(new NameValuePair("name", audio.getName()));
        }
        if (!TextUtils.isEmpty(audio.getConvertText())) {
            list.add(new NameValuePair("convertText", audio.getConvertText()));
        }
        if (!TextUtils.isEmpty(audio.getConvertTextEn())) {
            list.add(new NameValuePair("convertTextEn", audio.getConvertTextEn()));
        }
        ApiClient.getInstance().postForm(BaseProtocol.class, url, list, callback);
    }

    @Override
    public void getAudioDetail(String audioId, DataCallback<Audio> callback) {
        // Same endpoint as findAudio, but asynchronous.
        String url = BaseRuntimeData.getInstance().getUrl("/api/audio/getAudioDetail")+"?id="+audioId;
        ApiClient.getInstance().get(Audio.class,url,callback);
    }

    @Override
    public void moveAudio(String audioId, String name, DataCallback<Audio> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/audio/move");
        List<NameValuePair> list = new ArrayList<>();
        list.add(new NameValuePair("id",audioId));
        // The destination is given under parentName, the same key that uploadAudio uses.
        list.add(new NameValuePair("parentName",name));
        ApiClient.getInstance().postForm(Audio.class,url,list,callback);
    }
}
