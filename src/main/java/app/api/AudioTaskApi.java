package app.api;

import com.app.dao.module.Audio;
import com.app.module.BaseProtocol;
import com.app.module.protocol.AudioTaskListP;

import app.net.DataCallback;

public interface AudioTaskApi {
    void getAudioTaskList(DataCallback<AudioTaskListP> callback);
    void uploadAudio(Audio item, DataCallback<Audio> callback);
    Audio findAudio(String id);
    void updateAudio(String id, String title, boolean isPublish, DataCallback<BaseProtocol> callback);
    void delete(String id, DataCallback<BaseProtocol> callback);
    void cancelAudioTask(String id, DataCallback<BaseProtocol> callback);
    void createAudio(String inputText, String anchorId, int speed, String templateId, String format, DataCallback<Audio> callback);
    void syncAudio(Audio item, DataCallback<BaseProtocol> callback);
    void getAudioDetail(String id, DataCallback<Audio> callback);
    void renameAudio(String id, String title, DataCallback<Audio> callback);
}
