/*
 * Lists audio files for picking, plays a clip on request and hands the chosen audio to the
 * AudioSelectListener given in the constructor. initTitleBar gives the label to
 * AudioListPresenter2 and builds the list adapter over that presenter. It then fills the list one
 * of two ways: it requests storage write permission and scans local audio once granted, or it
 * loads the user's audio directly. The AudioView methods drive the shared AudioPlayer and refresh
 * the list and its empty layout.
 */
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
import app.adapter.AudioListAdapter2;

import app.dialog.PermissionResultDialog;

import app.view.AudioView;

import app.util.Logger;

import app.audio.AudioListPresenter2;

import storage.StorageUtils;

import app.media.MediaFiles;

import l3.Permissions;
import l3.PermissionListener;

import uri.UrlUtils;

import app.player.AudioPlayer;

import app.ui.VipFeatureBase;

import java.util.List;

public class SelectFileFragment extends BaseFragment implements AudioView {

    /**
     * Created lazily in createPresenter; it holds the label and the audio list the adapter and
     * playAudio read.
     */
    public AudioListPresenter2 selectPresenter;
    /**
     * Receives the picked audio; it is called without a null check.
     */
    public AudioSelectListener callback;
    public RecyclerView fileList;
    public AudioListAdapter2 adapter;
    public String label;
    /**
     * True selects the permission-and-scan path and also enables copying a picked local file into
     * the cache.
     */
    public boolean requestPermission;

    public SelectFileFragment(AudioSelectListener callback, String label, boolean requestPermission) {
        this.callback = callback;
        this.label = label;
        this.requestPermission = requestPermission;
    }

    @Override
    public VipFeatureBase createPresenter() {
        if (selectPresenter == null) {
            selectPresenter = new AudioListPresenter2(this);
        }
        return selectPresenter;
    }

    @Override
    public void onAudioSelected(Audio audio, String formatText) {
        // A copy is made only in permission mode, with storage ready, for a non-remote local file.
        // The audio's path is replaced by the path copyToFile returns.
        if (requestPermission && StorageUtils.isStorageReady() && !UrlUtils.isRemote(audio.getPlayUrl())
                && UrlUtils.isLocalFile(audio.getPlayUrl())) {
            audio.setPath(MediaFiles.copyToFile(getContext(), audio.getPath(), MediaFiles.buildCacheFilePath(audio.getPath(), audio.getMimeType())));
        }
        Logger.log("选中的音频:" + audio.toString());
        // Only the label FormatConvert forwards the format text; any other label, null included,
        // gets the plain callback.
        if (TextUtils.equals(selectPresenter.getLabel(), "FormatConvert")) {
            callback.onAudioPickedWithText(audio, formatText);
        } else {
            callback.onAudioPicked(audio);
        }
    }

    @Override
    public void showToast(String text) {
        showToastMessage(text);
    }

    @Override
    public void showToastRes(int resId) {
        showToastById(resId);
    }

    @Override
    public void playAudio(int position) {
        // position indexes the presenter's list, the same one the adapter shows.
        Audio audio = selectPresenter.getAudio(position);
        // playerListener is passed along so a clip that finishes is reported back to the
        // presenter.
        AudioPlayer.getInstance().play(audio.getPlayUrl(), playerListener);
        Logger.log("onPlay:" + audio.getPlayUrl());
    }

    @Override
    public void stopPlay(int position) {
        // position is ignored; this stops whatever the shared player is playing.
        AudioPlayer.getInstance().stop();
    }

    @Override
    public void setListEmpty(boolean empty) {
        // The adapter is refreshed before the empty layout is toggled, so the list and the
        // placeholder match.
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
            // The scan starts on any grant callback; the permission list and the isAll flag are
            // not checked.
            selectPresenter.scanLocalAudio(getContext());
        }
    };

    public AudioPlayer.PlayerListener playerListener = new AudioPlayer.PlayerListener() {

        @Override
        public void onComplete() {
            // A clip played to its end is reported to the presenter.
            selectPresenter.onPlayComplete();
        }
    };

    @Override
    public void initTitleBar(Bundle args) {
        setContentLayout(R.layout.fragment_select_file);
        super.initTitleBar(args);
        // The label is given to the presenter before the adapter that reads from it is built.
        selectPresenter.setLabel(label);
        fileList = findViewInRoot(R.id.list);
        fileList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AudioListAdapter2(selectPresenter);
        fileList.setAdapter(adapter);
        // Without permission mode, nothing is scanned and only the user's saved audio is loaded.
        if (requestPermission) {
            Permissions.with(this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .rationale(new PermissionResultDialog())
                    .request(permissionListener);
        } else {
            selectPresenter.loadUserAudios();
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
