/*
 * Declares the text-to-speech side of the backend: text templates, anchors and anchor details
 * filtered by gender and language, actions on an anchor, and listing and saving composed audio.
 * Each call hands its result to a typed DataCallback rather than returning it.
 */
package app.api;

import com.app.module.BaseProtocol;
import com.app.module.protocol.AnchorListP;
import com.app.module.protocol.AudioComposeListP;
import com.app.module.protocol.TextTemplateListP;
import com.app.module.protocol.bean.Anchor;
import com.app.module.protocol.bean.AudioCompose;

import app.net.DataCallback;

public interface AudioComposeApi {
    void getTextTemplates(String inputText, DataCallback<TextTemplateListP> callback);
    void getAnchors(String gender, String language, DataCallback<AnchorListP> callback);
    void postAnchorAction(String id, String action, DataCallback<BaseProtocol> callback);
    void getAudioComposeList(DataCallback<AudioComposeListP> callback);
    void saveAudioCompose(AudioCompose item, boolean isTiming, DataCallback<AudioCompose> callback);
    void getAnchorDetail(String gender, String language, DataCallback<Anchor> callback);
}
