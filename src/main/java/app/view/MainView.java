package app.view;

import android.app.Activity;

import com.app.dao.module.Audio;
import com.app.module.form.Form;

public interface MainView extends CommonView {

    void updateRange(int first, int last);

    void setLoading(boolean loading);

    void openActivityWithForm(Class<? extends Activity> clazz, Form form);

    void playAudio(Audio audio);
}
