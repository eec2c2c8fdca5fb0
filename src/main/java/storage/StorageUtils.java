/*
 * A read-only mount, and every other state such as removed or unmounted, counts as not ready.
 */
package storage;

import android.os.Environment;

/**
 * State of the device's shared storage.
 */
public class StorageUtils {

    /** True when the shared storage is mounted for reading and writing. */
    public static boolean isStorageReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
