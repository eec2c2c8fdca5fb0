/*
 * Extends CommonView with a selected Audio plus its label, and with list emptiness.
 */
package app.view;

import com.app.dao.module.Audio;

public interface AudioView extends CommonView {

    void onAudioSelected(Audio audio, String label);

    void setListEmpty(boolean empty);
}
