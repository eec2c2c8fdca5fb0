/*
 * Keeps a list of anchors fetched from the audio compose API and tracks which one is flagged as
 * playing, telling the AnchorView to play, stop, show or select entries. loadAnchors appends
 * server results to the shared list, and togglePlay, getAnchor and stopAllPlay index into that
 * same list, so a load must finish before positions are used. recordAnchorUse reports that an
 * anchor was used and ignores the reply.
 */
package app.audio;

import app.api.AudioComposeApi;
import app.api.ServiceLocator;
import app.net.DataCallback;
import app.ui.IView;
import app.ui.VipFeatureBase;
import app.view.AnchorView;
import com.app.module.BaseProtocol;
import com.app.module.protocol.AnchorListP;
import com.app.module.protocol.bean.Anchor;

import java.util.ArrayList;
import java.util.List;

public class AnchorListPresenter extends VipFeatureBase {

    /**
     * Grows only by appending in loadAnchors and is never cleared here, so loading a second
     * category keeps the first category's entries.
     */
    private List<Anchor> anchors;
    private AnchorView view;
    private AudioComposeApi composeApi;


    public AnchorListPresenter(AnchorView v) {
        view = v;
        anchors = new ArrayList<>();
        composeApi = ServiceLocator.getAudioApi();
    }


    @Override
    public IView getView() {
        return view;
    }

    /**
     * At most one anchor ends up flagged as playing, because starting one first clears every flag
     * through stopAllPlay. Example: with index 1 playing, toggling 3 clears 1, sets 3, and calls
     * only playAnchor(3) on the view.
     */
    public void togglePlay(int index) {
        Anchor item = getAnchor(index);
        if (item.isPlay()) {
            item.setPlay(false);
            view.stopAnchor(index);
        } else {
            stopAllPlay();
            item.setPlay(true);
            view.playAnchor(index);
        }
    }


    /**
     * Returns null instead of throwing for an index outside 0..size-1.
     */
    public Anchor getAnchor(int index) {
        if (index >= 0 && index < anchors.size()) {
            return anchors.get(index);
        }
        return null;
    }

    /**
     * Clears only the model flags; no view method is called here.
     */
    public void stopAllPlay() {
        for (int i = 0; i < anchors.size(); i++) {
            getAnchor(i).setPlay(false);
        }
    }

    public void loadAnchors(String categoryId) {
        // A null list on success leaves the entries unchanged, and onDataLoaded still gets true
        // when the list is empty. A reply that fails checkResponse reaches the view with no
        // callback from here.
        composeApi.getAnchors(categoryId,"ali",new DataCallback<AnchorListP>() {
            @Override
            public void onDeliver(AnchorListP resp) {
                if(checkResponse(resp)){
                    if(resp.isSuccess()){
                        if(resp.getList()!=null){
                            anchors.addAll(resp.getList());
                        }
                        view.onDataLoaded(anchors.isEmpty());
                    }else{
                        view.showError(resp.getErrorReason());
                    }
                }
            }
        });
    }

    public List<Anchor> getAnchorList() {
        return anchors;
    }

    public void selectAnchor(Anchor anchor) {
        view.selectAnchor(anchor);
    }

    public void recordAnchorUse(String anchorId) {
        composeApi.postAnchorAction("anchor", anchorId, new DataCallback<BaseProtocol>() {
            @Override
            public void onDeliver(BaseProtocol resp) {

            }
        });
    }
}
