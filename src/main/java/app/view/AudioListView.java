package app.view;

import com.app.dao.module.Audio;

import java.util.List;

public interface AudioListView extends CommonView {

    void setBusy(boolean enable);

    void setTotal(int total);

    void showAudios(List<Audio> list);
}
