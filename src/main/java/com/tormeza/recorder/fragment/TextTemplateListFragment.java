/*
 * Shows the text templates of one group in a list and passes a picked template to the hosting
 * TextTemplateActivity after recording its use. The group id travels in the arguments under
 * templateGroup. initTitleBar reads it back from there and asks TextTemplatePresenter to load that
 * group. The presenter, built in createPresenter, also backs the adapter.
 */
package com.tormeza.recorder.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.BaseFragment;
import com.app.module.protocol.bean.TextTemplate;
import com.tormeza.recorder.R;
import com.tormeza.recorder.activity.TextTemplateActivity;
import app.adapter.TextTemplateAdapter;

import app.view.TemplateView;

import app.audio.TextTemplatePresenter;

import app.ui.VipFeatureBase;

public class TextTemplateListFragment extends BaseFragment implements TemplateView {

    public RecyclerView recyclerView;
    public TextTemplateAdapter adapter;
    public TextTemplatePresenter templatePresenter;
    public String categoryId;

    /**
     * Used when the system recreates the page; the group then comes back from the arguments.
     */
    public TextTemplateListFragment() {
    }

    /**
     * The group is handed unchanged to loadTemplates, and kept in the arguments for a recreated page.
     */
    public TextTemplateListFragment(String categoryId) {
        this.categoryId = categoryId;
        Bundle args = new Bundle();
        args.putString("templateGroup", categoryId);
        setArguments(args);
    }

    @Override
    public void initTitleBar(Bundle args) {
        super.initTitleBar(args);
        setContentLayout(R.layout.fragment_tts_template_list);
        recyclerView = findViewInRoot(R.id.tts_template_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TextTemplateAdapter(templatePresenter);
        recyclerView.setAdapter(adapter);
        // The id is read from the arguments rather than the field, which stays null after
        // recreation through the empty constructor. getArguments must be non-null, so the page has
        // to be built with the group constructor or given arguments.
        categoryId = getArguments().getString("templateGroup");
        // The adapter is attached before loading, so results reported through showEmptyView have
        // an adapter to notify.
        templatePresenter.loadTemplates(categoryId);
    }

    @Override
    public VipFeatureBase createPresenter() {
        if (templatePresenter == null) {
            templatePresenter = new TextTemplatePresenter(this);
        }
        return templatePresenter;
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
    public void showEmptyView(boolean empty) {
        // The adapter is notified before the empty layout is toggled, so the placeholder matches
        // the list.
        adapter.notifyDataSetChanged();
        if (empty) {
            setViewVisibility(R.id.empty_layout, View.VISIBLE);
        } else {
            setViewVisibility(R.id.empty_layout, View.INVISIBLE);
        }
    }

    @Override
    public void onTemplateSelected(TextTemplate template) {
        // The use is recorded before the template is applied. The cast requires the host activity
        // to be a TextTemplateActivity.
        templatePresenter.recordTemplateUse(template.getId());
        ((TextTemplateActivity) getActivity()).applyTemplate(template);
    }
}
