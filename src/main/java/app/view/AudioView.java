package app.view;

import com.app.dao.module.Audio;

public interface AudioView extends CommonView {

    void showAudio(Audio audio, String token);

    void setRecording(boolean recording);
}
