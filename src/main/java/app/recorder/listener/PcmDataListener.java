/*
 * Callback that receives PCM audio data as raw byte arrays.
 */
package app.recorder.listener;

public interface PcmDataListener {

    void onPcmData(byte[] data);

}
