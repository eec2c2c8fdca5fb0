/*
 * Static helper class whose share method takes a ShareDialogAdapter.ShareListener and an Audio.
 */
package app.adapter;

import com.app.dao.module.Audio;

public final class ShareUtils {

	public static void share(ShareDialogAdapter.ShareListener listener, Audio audio) {
	}

}
