/*
 * Callback told when a file is ready, along with an integer length.
 */
package app.recorder.listener;

import java.io.File;

public interface FileListener {

    void onFileReady(File file, int length);

}
