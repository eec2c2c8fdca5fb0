package com.tormeza.recorder.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.BaseFragment;
import com.app.dao.module.Audio;
import com.tormeza.recorder.R;
import com.tormeza.recorder.adapter.SelectFileAdapter;

import dialog.RationaleListener;

import iview.SelectFileView;

import util.LogUtils;

import presenter.SelectFilePresenter;

import storage.StorageUtils;

import tools.FileUtils;

import l3.Permissions;
import l3.PermissionListener;

import uri.UrlUtils;

import player.AudioPlayer;

import core.ViewPresenter;

import java.util.List;

/**
 * Lists audio files for picking and reports the chosen one through the callback.
 */
public class SelectFileFragment extends BaseFragment implements SelectFileView {

    public SelectFilePresenter presenter6;
    public AudioSelectListener callback;
    public RecyclerView fileList;
    public SelectFileAdapter adapter;
    public String sourcePath;
    public boolean requestPermission;

    /**
     * The callback is used without a null check in onAudioSelected, so it must be non-null.
     */
    public SelectFileFragment(AudioSelectListener callback, String sourcePath, boolean requestPermission) {
        this.callback = callback;
        this.sourcePath = sourcePath;
        this.requestPermission = requestPermission;
    }

    @Override
    public ViewPresenter createPresenter() {
        if (presenter6 == null) {
            presenter6 = new SelectFilePresenter(this);
        }
        return presenter6;
    }

    @Override
    public void onAudioSelected(Audio audio, String formatText) {
        // A copy is made only in permission mode, with storage ready, for a non-remote local file.
        // The audio's path is replaced by the path copyToPublic returns.
        if (requestPermission && StorageUtils.isStorageReady() && !UrlUtils.isRemote(audio.getPlayUrl())
                && UrlUtils.isLocalFile(audio.getPlayUrl())) {
            audio.setPath(FileUtils.copyToPublic(getContext(), audio.getPath(), audio.getMimeType()));
        }
        LogUtils.log("选中的音频:" + audio.toString());
        // Only the "FormatConvert" type passes formatText along. Every other type drops it.
        if (TextUtils.equals(presenter6.getType(), "FormatConvert")) {
            callback.onAudioPickedWithText(audio, formatText);
        } else {
            callback.onAudioPicked(audio);
        }
    }

    @Override
    public void playAudio(int position) {
        Audio audio = presenter6.getAudio(position);
        AudioPlayer.getInstance().play(audio.getPlayUrl(), playerListener);
        LogUtils.log("onPlay:" + audio.getPlayUrl());
    }

    /**
     * Position is ignored. This stops the shared player, whatever it is playing.
     */
    @Override
    public void stopPlay(int position) {
        AudioPlayer.getInstance().stop();
    }

    @Override
    public void setListEmpty(boolean empty) {
        // The list is refreshed first so it agrees with the empty view.
        adapter.notifyDataSetChanged();
        if (empty) {
            setViewVisibility(R.id.empty_layout, View.VISIBLE);
        } else {
            setViewVisibility(R.id.empty_layout, View.INVISIBLE);
        }
    }

    public PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onGranted(List<String> permissions, boolean isAll) {
            presenter6.scanAudioFiles(getContext());
        }
    };

    public AudioPlayer.PlayerListener playerListener = new AudioPlayer.PlayerListener() {

        @Override
        public void onStop() {
            // Every player stop is reported to the presenter.
            presenter6.onPlaybackFinished();
        }
    };

    @Override
    public void initTitleBar(Bundle args) {
        setContentLayout(R.layout.fragment_select_file);
        super.initTitleBar(args);
        // The path is given to the presenter before the adapter that reads from it is built.
        presenter6.initWithPath(sourcePath);
        fileList = (RecyclerView) findViewInRoot(R.id.list);
        fileList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SelectFileAdapter(presenter6);
        fileList.setAdapter(adapter);
        // With permission requested the device is scanned. Otherwise the presenter loads files
        // itself.
        if (requestPermission) {
            Permissions.with(this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .rationale(new RationaleListener())
                    .request(permissionListener);
        } else {
            presenter6.loadFiles();
        }
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    public interface AudioSelectListener {

        void onAudioPicked(Audio audio);

        void onAudioPickedWithText(Audio audio, String text);

    }
}
