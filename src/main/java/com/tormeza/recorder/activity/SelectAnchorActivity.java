/*
 * Lets the user pick an anchor, with one tab page per category. The categories arrive from
 * CategoryPresenter through showCategories, and each page gets the current anchor's link id read
 * from the intent. Audio previews on every page are stopped when the tab changes, when the
 * activity pauses, and before a choice is returned. The choice goes back through shared app data
 * and RESULT_OK.
 */
package com.tormeza.recorder.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.base.BaseActivity;
import com.app.module.protocol.bean.Anchor;
import com.app.module.protocol.bean.Category;
import com.flyco.tablayout.SlidingTabLayout;
import com.tormeza.recorder.R;

import java.util.List;

import app.adapter.FragmentTabAdapter;
import app.api.ServiceLocator;
import app.audio.CategoryPresenter;
import app.fragment.AnchorSelectFragment;
import app.ui.BasePresenter;
import app.view.CategoryListView;

/**
 * 选择主播：每个主播分类一页（AnchorSelectFragment），当前主播以form（Anchor）传入，
 * 选中的主播以parseResult交回打开者。
 */
public class SelectAnchorActivity extends BaseActivity implements CategoryListView {

    public CategoryPresenter presenter;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public FragmentTabAdapter adapter;
    /**
     * The current anchor's link id, marked in every list.
     */
    public String linkId;

    @Override
    public BasePresenter getPresenter() {
        // The null check keeps one presenter even if getPresenter is called again.
        if (presenter == null) {
            presenter = new CategoryPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_category_pages);
        super.onCreateContent(savedInstanceState);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        // When the intent carries no Anchor, linkId stays null and every page is created with a
        // null id.
        Object form = ServiceLocator.getAppContext().parseResult(getIntent());
        if (form instanceof Anchor) {
            linkId = ((Anchor) form).getLinkId();
        }
        // Loading starts after linkId is read, because showCategories passes linkId to each page
        // it builds.
        presenter.loadCategories();
    }

    @Override
    public void addViewAction() {
        setTitle(R.string.select_anchor);
        setLeftPic(R.mipmap.back_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A preview stops when its page is left.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                stopPreviews();
            }
        });
    }

    @Override
    public void showCategories(List<Category> categories) {
        // A null list leaves the pager without an adapter. stopPreviews then returns at once.
        if (categories == null) {
            return;
        }
        adapter = new FragmentTabAdapter(getSupportFragmentManager());
        for (Category category : categories) {
            adapter.addFragment(new AnchorSelectFragment(linkId, category.getId()), category.getName());
        }
        viewPager.setAdapter(adapter);
        // Keeps every page alive, so stopPreviews reaches them all. With 5 categories the limit is
        // 5. With an empty list it is 1, since the value never drops below 1.
        viewPager.setOffscreenPageLimit(Math.max(1, categories.size()));
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Called by AnchorSelectFragment once the choice is recorded on the server.
     */
    public void selectAnchor(Anchor anchor) {
        stopPreviews();
        // The anchor is stored under "intentParam" before RESULT_OK, so the opener can read it
        // once it gets the result.
        ServiceLocator.getAppContext().putData("intentParam", anchor);
        setResult(RESULT_OK);
        finish();
    }

    public void stopPreviews() {
        if (adapter == null) {
            return;
        }
        for (Fragment fragment : adapter.fragments) {
            // The cast holds because showCategories only ever adds AnchorSelectFragment pages.
            AnchorSelectFragment page = (AnchorSelectFragment) fragment;
            // A page whose anchorAdapter is still null is skipped.
            if (page.anchorAdapter != null) {
                page.stopPlaybackAndRefresh();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any preview when the screen is left, not only when the page changes.
        stopPreviews();
    }
}
