package app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AnchorAdapter;
import app.audio.AnchorListPresenter;
import app.player.AudioPlayer;
import app.ui.TitleBarFragment;
import app.ui.VipFeatureBase;
import app.view.AnchorView;
import com.app.module.protocol.bean.Anchor;
import com.tormeza.recorder.R;
import com.tormeza.recorder.activity.SelectAnchorActivity;
import app.util.Logger;

/**
 * Lists anchors for selection and previews their audio through the shared AudioPlayer; the list is
 * loaded once, with categoryId.
 */
public class AnchorSelectFragment extends TitleBarFragment implements AnchorView {
    public RecyclerView anchorList;
    public AnchorAdapter anchorAdapter;
    public AnchorListPresenter anchorPresenter;
    public String linkId, categoryId;

    /**
     * When playback ends, the presenter's play state is cleared and every row is redrawn, so no
     * row still shows as playing.
     */
    public AudioPlayer.PlayerListener playerCallback = new AudioPlayer.PlayerListener() {

        @Override
        public void onComplete() {
            anchorPresenter.stopAllPlay();
            anchorAdapter.notifyDataSetChanged();
        }
    };


    /**
     * Used when the system recreates the page; both keys then come back from the arguments.
     */
    public AnchorSelectFragment() {
    }

    /**
     * linkId goes to the adapter and categoryId to loadAnchors, both in onInitViews; both are kept
     * in the arguments for a recreated page.
     */
    public AnchorSelectFragment(String linkId,String categoryId) {
        this.linkId = linkId;
        this.categoryId = categoryId;
        Bundle args = new Bundle();
        args.putString("keyword", linkId);
        args.putString("anchorKey", categoryId);
        setArguments(args);
    }

    @Override
    public VipFeatureBase createPresenter() {
        // The presenter is created once and reused; onInitViews dereferences anchorPresenter, so it
        // must already be set by then.
        if (anchorPresenter == null) {
            anchorPresenter = new AnchorListPresenter(this);
        }
        return anchorPresenter;
    }

    @Override
    public void initData() {

    }

    /**
     * Redraws only the given row and stops whatever the shared player is playing.
     */
    @Override
    public void stopAnchor(int index) {
        anchorAdapter.notifyItemChanged(index);
        AudioPlayer.getInstance().stop();
    }

    /**
     * The id is submitted before the anchor is handed to the host, which must be a
     * SelectAnchorActivity or the cast fails.
     */
    @Override
    public void selectAnchor(Anchor anchor) {
        anchorPresenter.recordAnchorUse(anchor.getId());
        ((SelectAnchorActivity) getActivity()).selectAnchor(anchor);
    }

    /**
     * The rows are redrawn before play starts.
     */
    @Override
    public void playAnchor(int position) {
        Anchor anchor = anchorPresenter.getAnchor(position);
        anchorAdapter.notifyDataSetChanged();
        Logger.d("文件URL:" + anchor.getAudioUrl());
        AudioPlayer.getInstance().play(anchor.getAudioUrl(), playerCallback);
    }

    public void stopPlaybackAndRefresh() {
        AudioPlayer.getInstance().stop();
        anchorPresenter.stopAllPlay();
        anchorAdapter.notifyDataSetChanged();
    }

    /**
     * true shows ll_empty and false only makes it invisible, so it keeps its layout space.
     */
    @Override
    public void onDataLoaded(boolean empty) {
        anchorAdapter.notifyDataSetChanged();
        if (empty) {
            setVisibilityById(R.id.ll_empty, View.VISIBLE);
        } else {
            setVisibilityById(R.id.ll_empty, View.INVISIBLE);
        }
    }

    @Override
    public void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        setContentLayout(R.layout.include_anchor_list);
        linkId = getArguments().getString("keyword");
        categoryId = getArguments().getString("anchorKey");
        anchorList = findViewOrNull(R.id.list);
        anchorList.setLayoutManager(new LinearLayoutManager(getContext()));

        anchorAdapter = new AnchorAdapter(linkId,anchorPresenter);
        anchorList.setAdapter(anchorAdapter);

        anchorPresenter.loadAnchors(categoryId);
    }
}
