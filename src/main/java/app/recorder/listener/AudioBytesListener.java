/*
 * Callback interface that receives raw byte arrays through onBytes.
 */
package app.recorder.listener;

public interface AudioBytesListener {

    void onBytes(byte[] bytes);

}
