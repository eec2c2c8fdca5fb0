/*
 * Shows the server's template categories as tabs and returns a chosen template to the page that
 * opened it. onCreateContent builds the views and asks the presenter for categories. The presenter
 * answers through showCategories, which makes one list fragment per category and ties the pager to
 * the tab strip. A list fragment then calls applyTemplate, which parks the template in the app
 * context under "intentParam", sets RESULT_OK and closes.
 */
package com.tormeza.recorder.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.app.base.BaseActivity;
import com.app.module.protocol.bean.Category;
import com.app.module.protocol.bean.TextTemplate;
import com.flyco.tablayout.SlidingTabLayout;
import com.tormeza.recorder.R;
import com.tormeza.recorder.fragment.TextTemplateListFragment;

import java.util.List;

import app.adapter.FragmentTabAdapter;
import app.api.ServiceLocator;
import app.audio.CategoryPresenter2;
import app.ui.BasePresenter;
import app.view.CategoryView;

/**
 * 文本模板：每个模板分类一页（TextTemplateListFragment），选用的模板以parseResult交回打开者。
 */
public class TextTemplateActivity extends BaseActivity implements CategoryView {

    public CategoryPresenter2 presenter;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public FragmentTabAdapter adapter;

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new CategoryPresenter2(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_category_pages);
        super.onCreateContent(savedInstanceState);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        presenter.loadCategories();
    }

    @Override
    public void addViewAction() {
        setTitle(R.string.text_template);
        setLeftPic(R.mipmap.back_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showCategories(List<Category> categories) {
        // A null list leaves the pager without an adapter, so no tabs appear.
        if (categories == null) {
            return;
        }
        adapter = new FragmentTabAdapter(getSupportFragmentManager());
        for (Category category : categories) {
            adapter.addFragment(new TextTemplateListFragment(category.getId()), category.getName());
        }
        viewPager.setAdapter(adapter);
        // With n pages a limit of n keeps every page alive, e.g. 4 categories keep all 4 lists
        // loaded while swiping; an empty list still gets the minimum of 1.
        viewPager.setOffscreenPageLimit(Math.max(1, categories.size()));
        // Must follow setAdapter, because the tab strip takes its titles from the pager's adapter.
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Called by TextTemplateListFragment once the use is recorded on the server.
     */
    public void applyTemplate(TextTemplate template) {
        ServiceLocator.getAppContext().putData("intentParam", template);
        setResult(RESULT_OK);
        finish();
    }
}
