/*
 * Shows the anchors for one category inside SelectAnchorActivity and plays their sample audio.
 * initTitleBar reads the tag and category from the arguments, builds the AnchorListAdapter and
 * asks AnchorListPresenter to load. The presenter then calls back through AnchorView methods such
 * as onDataLoaded, playAnchor and stopAnchor. Playback goes through the shared AudioPlayer
 * instance, and playbackListener clears the presenter's play state when a clip completes.
 */
package com.tormeza.recorder.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.BaseFragment;
import com.app.module.protocol.bean.Anchor;
import com.tormeza.recorder.R;
import com.tormeza.recorder.activity.SelectAnchorActivity;
import com.tormeza.recorder.adapter.AnchorListAdapter;

import app.view.AnchorView;

import app.ui.VipFeatureBase;

import app.player.AudioPlayer;

import app.audio.AnchorListPresenter;

import app.util.Logger;

/**
 * 主播列表
 */
public class AnchorListFragment extends BaseFragment implements AnchorView {
    public AnchorListPresenter presenter;
    public String currentLinkId;
    public String categoryId;
    public RecyclerView recyclerView;
    public AnchorListAdapter adapter;

    /**
     * Used when the system recreates the page; the tag and name then come back from the arguments.
     */
    public AnchorListFragment() {
    }

    /**
     * The tag is handed to the adapter, and the name chooses which anchors are loaded; both are
     * kept in the arguments for a recreated page.
     */
    public AnchorListFragment(String currentLinkId, String categoryId) {
        this.currentLinkId = currentLinkId;
        this.categoryId = categoryId;
        Bundle args = new Bundle();
        // The keys differ from the field names: currentLinkId is stored as sourceTag and
        // categoryId as anchorName, and initTitleBar reads them back under these same keys.
        args.putString("sourceTag", currentLinkId);
        args.putString("anchorName", categoryId);
        setArguments(args);
    }

    @Override
    public void playAnchor(int position) {
        Anchor anchor = presenter.getAnchor(position);
        // All rows are redrawn before playback starts, and the player gets playbackListener so
        // that completion resets the list.
        adapter.notifyDataSetChanged();
        Logger.d("文件URL:" + anchor.getAudioUrl());
        AudioPlayer player = AudioPlayer.getInstance();
        player.play(anchor.getAudioUrl(), playbackListener);
    }

    @Override
    public void stopAnchor(int index) {
        adapter.notifyItemChanged(index);
        AudioPlayer player = AudioPlayer.getInstance();
        player.stop();
    }

    @Override
    public void selectAnchor(Anchor anchor) {
        // Usage is recorded before the host receives the anchor; the cast on the next line
        // requires this fragment to be hosted by SelectAnchorActivity.
        presenter.recordAnchorUse(anchor.getId());
        ((SelectAnchorActivity)getActivity()).selectAnchor(anchor);
    }

    @Override
    public void onAfterInit() {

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
    public void onDataLoaded(boolean empty) {
        adapter.notifyDataSetChanged();
        // The fl_progress overlay is shown when the loaded list is empty and hidden otherwise, and
        // INVISIBLE keeps its layout space.
        if (empty) {
            setViewVisibility(R.id.fl_progress, View.VISIBLE);
        } else {
            setViewVisibility(R.id.fl_progress, View.INVISIBLE);
        }
    }

    @Override
    public void initTitleBar(Bundle savedInstanceState) {
        super.initTitleBar(savedInstanceState);
        setContentLayout(R.layout.fragment_select_anchor);
        // Fields are reread from the arguments so that a page recreated through the no-argument
        // constructor gets the same tag and category.
        currentLinkId = getArguments().getString("sourceTag");
        categoryId = getArguments().getString("anchorName");
        recyclerView = findViewInRoot(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AnchorListAdapter(currentLinkId, presenter);
        recyclerView.setAdapter(adapter);

        presenter.loadAnchors(categoryId);
    }

    @Override
    public VipFeatureBase createPresenter() {
        // The presenter is created only once, so repeated calls return the same instance that the
        // adapter and loadAnchors use.
        if (null == presenter) {
            presenter = new AnchorListPresenter(this);
        }
        return presenter;
    }

    public void resetPlayback() {
        AudioPlayer.getInstance().stop();
        presenter.stopAllPlay();
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs when the player finishes a clip: it clears every anchor's play state and redraws all
     * rows so that no row stays marked as playing.
     */
    public AudioPlayer.PlayerListener playbackListener = new AudioPlayer.PlayerListener() {
        @Override
        public void onComplete() {
            presenter.stopAllPlay();
            adapter.notifyDataSetChanged();
        }
    };
}
