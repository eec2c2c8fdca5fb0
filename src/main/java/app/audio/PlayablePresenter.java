/*
 * Tracks which list item is playing for audio transfer presenters, keeping each Audio's play flag,
 * the view and playPosition in step. playPosition is -1 when nothing plays, and togglePlay,
 * stopPlaying and onPlayComplete each move it or reset it.
 */
package app.audio;

import app.util.Logger;
import app.view.CommonView;
import com.app.dao.module.Audio;

public abstract class PlayablePresenter extends AudioTransferPresenter {
    public int playPosition = -1;

    public abstract Audio getAudio(int position);

    @Override
    public abstract CommonView getView();

    /**
     * Example: with item 2 playing, toggling item 5 marks 5 as playing, stops 2 through
     * stopPlaying(false), then records 5 and starts it. Toggling 5 again stops it and resets the
     * position to -1.
     */
    public void togglePlay(int position) {
        Audio audio = getAudio(position);
        audio.setPlay(!audio.isPlay());
        getView().refreshList();
        if (audio.isPlay()) {
            if (playPosition != -1 && playPosition != position) {
                stopPlaying(false);
            }
            playPosition = position;
            getView().playAudio(position);
        } else {
            getView().stopPlay(position);
            playPosition = -1;
        }
    }

    /**
     * When viewChanged is true the view's stopPlay call is skipped, but the flag is still cleared
     * and the list refreshed.
     */
    public void stopPlaying(boolean viewChanged) {
        Audio audio = getAudio(playPosition);
        if (audio == null) {
            return;
        }
        if (playPosition >= 0 && audio.isPlay()) {
            getAudio(playPosition).setPlay(false);
            if (!viewChanged) {
                getView().stopPlay(playPosition);
            }
            getView().refreshList();
            playPosition = -1;
        }
    }

    public void onPlayComplete() {
        int curPlayPosition = getPlayPosition();
        Logger.debug("playComplete playPosition:" + curPlayPosition);
        if (curPlayPosition != -1) {
            Audio playAudio = getAudio(curPlayPosition);
            if (playAudio != null) {
                playAudio.setPlay(false);
            }
            getView().refreshList();
            setPlayPosition(-1);
        }
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int position) {
        playPosition = position;
    }
}
