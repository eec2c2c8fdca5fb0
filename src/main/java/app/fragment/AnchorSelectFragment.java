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
 * loaded once, with anchorKey.
 */
public class AnchorSelectFragment extends TitleBarFragment implements AnchorView {
    public RecyclerView anchorList;
    public AnchorAdapter anchorAdapter;
    public AnchorListPresenter anchorPresenter;
    public String keyword, anchorKey;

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
     * keyword goes to the adapter and anchorKey to loadAnchors, both in onInitViews; both are kept
     * in the arguments for a recreated page.
     */
    public AnchorSelectFragment(String keyword,String anchorKey) {
        this.keyword = keyword;
        this.anchorKey = anchorKey;
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putString("anchorKey", anchorKey);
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
     * count is used as a list position; the rows are redrawn before play starts.
     */
    @Override
    public void playAnchor(int count) {
        Anchor audio = anchorPresenter.getAnchor(count);
        anchorAdapter.notifyDataSetChanged();
        Logger.d("文件URL:" + audio.getAudioUrl());
        AudioPlayer.getInstance().play(audio.getAudioUrl(), playerCallback);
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
    public void onDataLoaded(boolean enabled) {
        anchorAdapter.notifyDataSetChanged();
        if (enabled) {
            setVisibilityById(R.id.ll_empty, View.VISIBLE);
        } else {
            setVisibilityById(R.id.ll_empty, View.INVISIBLE);
        }
    }

    @Override
    public void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        setContentLayout(R.layout.include_anchor_list);
        keyword = getArguments().getString("keyword");
        anchorKey = getArguments().getString("anchorKey");
        anchorList = (RecyclerView) findViewOrNull(R.id.list);
        anchorList.setLayoutManager(new LinearLayoutManager(getContext()));

        anchorAdapter = new AnchorAdapter(keyword,anchorPresenter);
        anchorList.setAdapter(anchorAdapter);

        anchorPresenter.loadAnchors(anchorKey);
    }
}
