/*
 * Holds one Audio for a ContentView; getAudio returns null until setAudio has been called.
 */
package app.audio;

import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.ContentView;
import com.app.dao.module.Audio;

public class AudioPresenter extends VipFeatureBase {

    public ContentView view;
    public Audio audio;

    public AudioPresenter(ContentView view) {
        this.view = view;
    }

    public Audio getAudio() {
        return audio;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
