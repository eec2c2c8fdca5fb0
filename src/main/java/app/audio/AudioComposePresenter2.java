/*
 * Loads audio compositions from AudioComposeApi into an in-memory list that a ProgressView
 * displays. It tells the view whether the list is empty and forwards the opening of an entry by
 * position. getCompose guards the position, so lookups outside the list return null instead of
 * throwing.
 */
package app.audio;

import app.api.AudioComposeApi;
import app.api.ServiceLocator;
import app.net.DataCallback;
import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.ProgressView;
import com.app.module.protocol.AudioComposeListP;
import com.app.module.protocol.bean.AudioCompose;

import java.util.ArrayList;
import java.util.List;

public class AudioComposePresenter2 extends VipFeatureBase {

    public ProgressView view;
    public AudioComposeApi composeApi;
    /**
     * Created once in the constructor and only appended to, so a second loadComposes adds its
     * results after the first.
     */
    public List<AudioCompose> composes;

    public AudioComposePresenter2(ProgressView view) {
        this.view = view;
        composeApi = ServiceLocator.getAudioComposeApi();
        composes = new ArrayList<>();
    }

    public AudioCompose getCompose(int position) {
        // With three items held, positions 0 to 2 return an item, and -1 or 3 return null.
        if (position >= 0 && position < composes.size()) {
            return composes.get(position);
        }
        return null;
    }

    public List<AudioCompose> getComposes() {
        return composes;
    }

    public void loadComposes() {
        composeApi.getAudioComposeList(new DataCallback<AudioComposeListP>() {
            @Override
            public void onDeliver(AudioComposeListP audioComposeListP) {
                // An unusable response leaves the list unchanged and calls nothing on the view.
                if (checkCallbackData(audioComposeListP)) {
                    if (audioComposeListP.isSuccess()) {
                        // A null list skips the append, but emptiness is still reported from
                        // whatever the list already holds.
                        if (audioComposeListP.getList() != null) {
                            composes.addAll(audioComposeListP.getList());
                        }
                        // setListEmpty receives true when nothing is held.
                        view.setListEmpty(composes.isEmpty());
                    } else {
                        view.showToast(audioComposeListP.getErrorReason());
                    }
                }
            }
        });
    }

    /**
     * The position is passed to openCompose unchanged.
     */
    public void openCompose(int position) {
        view.openCompose(position);
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
