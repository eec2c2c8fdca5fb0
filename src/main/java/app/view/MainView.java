/*
 * Extends CommonView with menu actions by position and action id, empty-state updates, opening an
 * Activity class with a Form, and rename results.
 */
package app.view;

import android.app.Activity;

import com.app.dao.module.Audio;
import com.app.module.form.Form;

public interface MainView extends CommonView {

    void onMenuItemClick(int position, int actionId);

    void updateEmptyState(boolean empty);

    void openActivityWithForm(Class<? extends Activity> clazz, Form form);

    void onRenamed(Audio audio);
}
