/*
 * Supplies audio entries to an AudioView, either from the local database for the current user or
 * from the device media store. playAudio hands an entry with a local path straight to the view;
 * otherwise it starts a download through the inherited downloadFile. onDownloadSuccess then stores
 * the saved path, updates the database and selects the entry. sourceTag is kept between these two
 * steps so the selection carries the tag given to playAudio.
 */
package app.audio;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import dao.QueryAction;
import app.util.FileUtil;
import app.util.Logger;
import app.view.AudioView;
import app.view.CommonView;
import com.app.dao.mapper.AudioMapper;
import com.app.dao.module.Audio;
import com.app.dao.module.AudioDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Audio列表处理相关
 *
 */
public class AudioListPresenter2 extends PlayablePresenter {


	/**
	 * loadUserAudios replaces this list, while scanLocalAudio appends to it, so a scan after a
	 * load adds media-store entries to the database results.
	 */
	private List<Audio> audios;
	private AudioView view;
	private String label;
	private String sourceTag;


	public AudioListPresenter2(AudioView v) {
		view = v;
		audios = new ArrayList<>();
	}


	@Override
	public CommonView getView() {
		return view;
	}



	@Override
	public void onDownloadSuccess(int playIndex) {
		Audio audio = getAudio(playIndex);
		audio.setPath(audio.getDownSavePath());
		AudioMapper.dbOperator().update(audio);
		view.hideLoading();
		view.onAudioSelected(audio, sourceTag);
	}

	@Override
	public Audio getAudio(int index) {
		if (index >= 0 && index < audios.size()) {
			return audios.get(index);
		}
		return null;
	}

	public void loadUserAudios() {
		// Matches non-folder rows whose user id is null, empty, or the current user's id, newest
		// first.
		audios = AudioMapper.dbOperator().findBy(new QueryAction() {
			@Override
			public void build(org.greenrobot.greendao.query.QueryBuilder q) {
				q.where(AudioDao.Properties.Folder.eq(false));
				org.greenrobot.greendao.Property property = AudioDao.Properties.UserId;
				q.whereOr(property.isNull(), property.eq(""), property.eq(getUser().getId()));
				q.orderDesc(AudioDao.Properties.CreateTime);
			}
		});
		view.setListEmpty(audios.isEmpty());
	}


	public String getLabel() {
		return label;
	}


	/**
	 * 扫描本地音频
	 */
	public void scanLocalAudio(Context context) {
		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		String sortOrder = MediaStore.Audio.Media.TITLE_KEY;
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, sortOrder);
		// With a null cursor the view is still told whether the existing list is empty.
		if (cursor == null) {
			view.setListEmpty(audios.isEmpty());
			return;
		}
		while (cursor.moveToNext()) {
			long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
			String mime = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
			String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
			// Entries are skipped when the display name is empty or has no dot, or when the
			// duration is under 1000 ms. For example, a 900 ms clip or a file named "memo" is left
			// out.
			if (!TextUtils.isEmpty(title)) {
				int i = title.lastIndexOf(".");
				if (i != -1) {
					String name = FileUtil.getNameWithoutExtension(title);
					String type = FileUtil.getExtension(title);
					String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
					// On devices where SdkVersionUtils.isQ() holds, the DATA column path is
					// replaced by the library's path built from the id and MIME type.
					if (com.luck.picture.lib.utils.SdkVersionUtils.isQ()) {
						path = com.luck.picture.lib.utils.MediaUtils.getRealPathUri(id, mime);
					}
					int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
					if (duration < 1000) {
						continue;
					}
					long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
					Audio audio = new Audio(name, path, size, duration, type);
					audios.add(audio);
				}
			}
		}
		cursor.close();
		// The empty check runs once after the whole scan, so the view sees the combined list.
		view.setListEmpty(audios.isEmpty());
	}

	/**
	 * The tag is stored before any download so onDownloadSuccess can pass it on. The index must be
	 * valid, because getAudio returns null otherwise.
	 */
	public void playAudio(int index, String sourceTag) {
		this.sourceTag=sourceTag;
		Audio audio = getAudio(index);
		Logger.d("点击位置:" + index + " " + audio.toString());
		if (TextUtils.isEmpty(audio.getPath())) {
			downloadFile(index, audio.getFileUrl(), audio.getDownSavePath());
		} else {
			view.onAudioSelected(audio, sourceTag);
		}
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public List<Audio> getAudios() {
		return audios;
	}
}
