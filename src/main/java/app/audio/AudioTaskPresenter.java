/*
 * Fetches the audio task list from AudioTaskApi, appends it to tasks and tells the EnableView
 * whether any task is held. A server-side failure shows the returned reason as a toast.
 */
package app.audio;

import app.api.AudioTaskApi;
import app.api.ServiceLocator;
import app.net.DataCallback;
import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.EnableView;
import com.app.module.protocol.AudioTaskListP;
import com.app.module.protocol.bean.AudioTask;

import java.util.ArrayList;
import java.util.List;

public class AudioTaskPresenter extends VipFeatureBase {

    public EnableView view;
    /**
     * Only ever appended to, so repeated loadTasks calls accumulate results.
     */
    public List<AudioTask> tasks;
    public AudioTaskApi taskApi;

    public AudioTaskPresenter(EnableView view) {
        this.view = view;
        taskApi = ServiceLocator.getAudioTaskApi();
        tasks = new ArrayList<>();
    }

    public void loadTasks() {
        taskApi.getAudioTaskList(new DataCallback<AudioTaskListP>() {
            @Override
            public void onDeliver(AudioTaskListP audioTaskListP) {
                // An unusable response leaves tasks untouched and calls nothing on the view.
                if (checkCallbackData(audioTaskListP)) {
                    if (audioTaskListP.isSuccess()) {
                        // A null list skips the append, but emptiness is still reported.
                        if (audioTaskListP.getList() != null) {
                            tasks.addAll(audioTaskListP.getList());
                        }
                        // setListEmpty receives true when no task is held.
                        view.setListEmpty(tasks.isEmpty());
                    } else {
                        view.showToast(audioTaskListP.getErrorReason());
                    }
                }
            }
        });
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
