/*
 * Callback reporting a RecordHelper state or an error message string.
 */
package app.recorder.listener;

public interface RecorderListener {

    void onResult(com.zlw.main.recorderlib.recorder.RecordHelper.RecordState result);

    void onError(String error);

}
