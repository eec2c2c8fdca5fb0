/*
 * Base for presenters that move audio files between the device and the server: it downloads a file
 * by URL, uploads a local recording, registers the uploaded record with the server and stores the
 * returned ids locally. An upload runs uploadFile, then syncAudio from the upload callback, then
 * updateParentFolder and the onSyncSuccess hook. onDownloadSuccess and onSyncSuccess are empty
 * hooks for subclasses. The uploading flag is set just before the upload request and cleared on
 * either upload callback.
 */
package app.audio;

import android.text.TextUtils;

import app.api.AudioTaskApi;
import app.api.ServiceLocator;
import app.api.SystemApi;
import app.api.TickCallback;
import app.util.Logger;
import app.net.CallbackUtils;
import app.net.DataCallback;
import app.net.DownloadCallback;
import app.ui.VipFeatureBase;
import com.app.dao.mapper.AudioMapper;
import com.app.dao.module.Audio;
import com.app.dao.module.AudioDao;
import com.tormeza.recorder.R;
import dao.QueryAction;

import java.io.File;

public abstract class AudioTransferPresenter extends VipFeatureBase {
    public SystemApi uploadApi;
    public AudioTaskApi syncApi;
    /**
     * True only between the start of an upload and its success or failure callback; read through
     * isUploading.
     */
    public boolean uploading = false;

    public AudioTransferPresenter() {
        syncApi = ServiceLocator.getAudioTaskApi();
        uploadApi = ServiceLocator.getSystemApi();
    }

    public void onDownloadSuccess(int position) {

    }

    public void onSyncSuccess(Audio audio) {

    }

    /**
     * An empty URL stops before any request is made. The view shows download progress, and on
     * success only the list position is passed on to onDownloadSuccess.
     */
    public void downloadFile(final int position, final String fileUrl, String savePath) {
        if (TextUtils.isEmpty(fileUrl)) {
            getView().showToast(2131755204);
            return;
        }
        Logger.debug("开始下载:" + fileUrl);
        getView().showProgress(getContext().getString(R.string.file_download_ongoing));
        uploadApi.downloadFile(fileUrl,savePath, new DownloadCallback() {
            @Override
            public void onStart() {
                CallbackUtils.start(this);
            }

            @Override
            public void onSuccess(File file) {
                Logger.debug("下载完成");
                onDownloadSuccess(position);
            }

            @Override
            public void onProgress(int percent) {
                getView().setProgress(percent);
            }
        });
    }

    //上传录音文件
    public void uploadFile(final Audio audio, final String key) {
        // The checks run in this order: a set file URL means the audio was already uploaded, then
        // the path must be set, the duration positive and the file present. The first failing
        // check shows its message and nothing is sent.
        if (!TextUtils.isEmpty(audio.getFileUrl())) {
            getView().showToast(R.string.file_no_empty);
            return;
        }
        if (TextUtils.isEmpty(audio.getPath())) {
            getView().showToast(R.string.file_path_empty);
            return;
        }
        if (audio.getDuration() <= 0) {
            getView().showToast(R.string.file_duration_empty);
            return;
        }
        File tempFile = new File(audio.getPath());
        if (!tempFile.exists()) {
            getView().showToast(R.string.file_no_exist);
            return;
        }
        Logger.debug("开始上传文件");
        getView().showProgress(getContext().getString(R.string.file_upload_ongoing));
        uploading = true;
        uploadApi.uploadFile(audio.getPath(), key, new TickCallback() {
            @Override
            public void onFailure(String message) {
                getView().hideLoading();
                uploading = false;
                getView().showError(message);
            }

            @Override
            public void onUploaded(final String fileName) {
                getView().hideLoading();
                uploading = false;
                getView().showToast(R.string.file_upload_complete);
                // The returned name becomes the file URL before syncing, so syncAudio sends it
                // with the record.
                audio.setFileUrl(fileName);
                Logger.debug("录音创建时间:" + audio.getCreateTime() + " 上传成功后文件url:" + fileName);
                syncAudio(audio);
            }

            @Override
            public void onProgress(long current, long total, int percent) {
                getView().setProgress(percent);
            }
        });
    }

    //这里对比一下本地是否保存
    public void updateParentFolder(final Audio audio) {
        // Records with no parent or with parent id "0" are skipped. The local folder is found by
        // name among folder rows, then given the server parent id and the current user id.
        if (!TextUtils.isEmpty(audio.getParentId()) && !TextUtils.equals(audio.getParentId(), "0")) {
            Audio find = AudioMapper.dbOperator().findFirstBy(new QueryAction() {
                @Override
                public void build(org.greenrobot.greendao.query.QueryBuilder query) {
                    query.where(AudioDao.Properties.Folder.eq(true),
                            AudioDao.Properties.Name.eq(audio.getParentName()));
                }
            });
            if (find != null) {
                find.setId(audio.getParentId());
                find.setUserId(getUser().getId());
                AudioMapper.dbOperator().update(find);
            }
        }
    }

    public void syncAudio(final Audio child) {
        syncApi.uploadAudio(child, new DataCallback<Audio>() {
            @Override
            public void onDeliver(Audio audio) {
                // On success only the server id and user id are copied onto the local child and
                // saved. The response, not the child, goes to updateParentFolder for its parent
                // fields.
                if (checkResponse(audio)) {
                    if (audio.isSuccess()) {
                        child.setId(audio.getId());
                        child.setUserId(audio.getUserId());
                        AudioMapper.dbOperator().update(child);
                        updateParentFolder(audio);
                        onSyncSuccess(child);
                    } else {
                        getView().showError(audio.getErrorReason());
                    }
                }
            }
        });
    }

    public boolean isUploading() {
        return uploading;
    }
}
