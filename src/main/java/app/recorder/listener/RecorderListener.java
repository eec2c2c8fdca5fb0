package app.recorder.listener;

/**
 * Callback that receives either a result object or an error message string.
 */
public interface RecorderListener {

    void onResult(com.zlw.main.recorderlib.recorder.b_2.i_2 result);

    void onError(String error);

}
