/*
 * Adds file sharing, a folder downloader and a list refresh to the playable-item presenter. share
 * hands the audio's path to ShareHelper, and updateItem only asks the page's CommonView to redraw
 * the whole list.
 */
package app.audio;

import android.app.Activity;

import app.media.ShareHelper;
import app.net.Downloader;
import app.view.CommonView;
import com.app.dao.module.Audio;

/**
 * Playable list presenter (PlayablePresenter: one playing item, download/upload/sync through
 * AudioTransferPresenter) with a downloader for whole folders and the file share.
 */
public abstract class BaseAudioPresenter extends PlayablePresenter {
    public Downloader downloader = new Downloader();

    @Override
    public abstract CommonView getView();

    /**
     * Shares the audio's local file; type "audio" gives the MIME type "audio/*".
     */
    public void share(Audio audio, String type) {
        // Sharing needs an Activity to start from; with any other context the call does nothing.
        if (getContext() instanceof Activity) {
            ShareHelper.shareFileToOthers((Activity) getContext(), audio.getPath(), type + "/*");
        }
    }

    /**
     * The item was changed in place: the page redraws its list.
     */
    public void updateItem(Audio audio) {
        getView().refreshList();
    }
}
