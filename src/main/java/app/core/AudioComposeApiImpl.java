/*
 * Client for the audio composition endpoints: text templates, anchor lists and details, usage
 * reporting, and creating and listing compositions. Each method builds a URL from
 * BaseRuntimeData.getUrl and passes it to ApiClient. Both list lookups use getList with null
 * params and false, plain lookups use get, and writes post name-value forms. Responses reach the
 * caller only through the DataCallback.
 */
package app.core;

import android.text.TextUtils;

import com.app.module.BaseProtocol;
import com.app.module.BaseRuntimeData;
import com.app.module.protocol.AnchorListP;
import com.app.module.protocol.AudioComposeListP;
import com.app.module.protocol.TextTemplateListP;
import com.app.module.protocol.bean.Anchor;
import com.app.module.protocol.bean.AudioCompose;
import com.app.net.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import app.api.AudioComposeApi;
import app.net.ApiClient;
import app.net.DataCallback;

public class AudioComposeApiImpl implements AudioComposeApi {

    public static AudioComposeApiImpl instance;

    public static AudioComposeApi getInstance() {
        if (instance == null) {
            instance = new AudioComposeApiImpl();
        }
        return instance;
    }

    @Override
    public void getTextTemplates(String categoryId, DataCallback<TextTemplateListP> callback) {
        // categoryId is concatenated as given, so a null id yields the text "null" in the query.
        String url  = BaseRuntimeData.getInstance().getUrl("/api/audioCompose/textTemplateList")+"?categoryId="+categoryId;
        ApiClient.getInstance().getList(TextTemplateListP.class,url,null,callback,false);
    }

    @Override
    public void getAnchors(String categoryId,String platform, DataCallback<AnchorListP> callback) {
        // Both query values are appended as given, so the platform must already be in query-string
        // form.
        String url  = BaseRuntimeData.getInstance().getUrl("/api/audioCompose/getAnchorList")+"?categoryId="+categoryId+"&platform="+platform;
        ApiClient.getInstance().getList(AnchorListP.class,url,null,callback,false);
    }

    @Override
    public void postAnchorAction(String categoryType, String type, DataCallback<BaseProtocol> callback) {
        String url  = BaseRuntimeData.getInstance().getUrl("/api/audioCompose/useNumber");
        List<NameValuePair>  list = new ArrayList<>();
        // The type argument is sent under linkId; categoryType keeps its own key.
        list.add(new NameValuePair("linkId",type));
        list.add(new NameValuePair("categoryType",categoryType));
        ApiClient.getInstance().postForm(BaseProtocol.class,url,list,callback);
    }

    @Override
    public void getAudioComposeList(DataCallback<AudioComposeListP> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/audioCompose/list");
        ApiClient.getInstance().get(AudioComposeListP.class,url,callback);
    }

    @Override
    public void saveAudioCompose(AudioCompose audioCompose, boolean first, DataCallback<AudioCompose> callback) {
        String url  = BaseRuntimeData.getInstance().getUrl("/api/audioCompose/create");
        List<NameValuePair>  list = new ArrayList<>();
        // All fields are sent without checks; volume, speed and sampleRate go as decimal text.
        list.add(new NameValuePair("taskId",audioCompose.getTaskId()));
        list.add(new NameValuePair("text",audioCompose.getText()));
        list.add(new NameValuePair("volume",String.valueOf(audioCompose.getVolume())));
        list.add(new NameValuePair("speed",String.valueOf(audioCompose.getSpeed())));
        list.add(new NameValuePair("linkId",audioCompose.getLinkId()));
        list.add(new NameValuePair("sampleRate",String.valueOf(audioCompose.getSampleRate())));
        list.add(new NameValuePair("codec",audioCompose.getCodec()));
        list.add(new NameValuePair("platform",audioCompose.getPlatform()));
        // first is sent under the key save as "true" or "false".
        list.add(new NameValuePair("save",String.valueOf(first)));
        ApiClient.getInstance().postForm(AudioCompose.class,url,list,callback);
    }

    @Override
    public void getAnchorDetail(String linkId, String platform, DataCallback<Anchor> callback) {
        // platform is always in the query, and linkId only when non-empty:
        // "...recommend?platform=p&linkId=7" versus "...recommend?platform=p".
        String url = BaseRuntimeData.getInstance().getUrl("/api/audioCompose/recommend")+"?platform="+platform;
        if(!TextUtils.isEmpty(linkId)){
            url +="&linkId="+linkId;
        }
        ApiClient.getInstance().get(Anchor.class,url,callback);
    }
}
