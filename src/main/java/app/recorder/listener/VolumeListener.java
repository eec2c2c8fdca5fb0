/*
 * Callback that receives a volume level as an integer named db.
 */
package app.recorder.listener;

public interface VolumeListener {

    void onVolume(int db);

}
