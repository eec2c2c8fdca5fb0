/*
 * Extends CommonView with list emptiness, selection change and merging a list of Audio items.
 */
package app.view;

import com.app.dao.module.Audio;

import java.util.List;

public interface AudioListView extends CommonView {

    void setListEmpty(boolean empty);

    void onSelectionChanged(int position);

    void mergeAudios(List<Audio> list);
}
