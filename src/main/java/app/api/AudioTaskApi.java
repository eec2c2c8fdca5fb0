/*
 * Declares operations on recorded audio tasks: listing, uploading, renaming a file or folder,
 * moving, editing, deleting, cancelling, fetching detail, and converting to text with platform,
 * speaker-diarization and language options. findAudio is the only method that returns its result
 * directly; the others deliver results through a DataCallback.
 */
package app.api;

import com.app.dao.module.Audio;
import com.app.module.BaseProtocol;
import com.app.module.protocol.AudioTaskListP;

import app.net.DataCallback;

public interface AudioTaskApi {
    void getAudioTaskList(DataCallback<AudioTaskListP> callback);
    void uploadAudio(Audio item, DataCallback<Audio> callback);
    Audio findAudio(String id);
    void renameAudio(String id, String newName, boolean folder, DataCallback<BaseProtocol> callback);
    void delete(String id, DataCallback<BaseProtocol> callback);
    void cancelAudioTask(String id, DataCallback<BaseProtocol> callback);
    void convertToText(String id, String platform, int speakerDiarization, String language, String pd, DataCallback<Audio> callback);
    void editAudio(Audio item, DataCallback<BaseProtocol> callback);
    void getAudioDetail(String id, DataCallback<Audio> callback);
    void moveAudio(String id, String parentName, DataCallback<Audio> callback);
}
