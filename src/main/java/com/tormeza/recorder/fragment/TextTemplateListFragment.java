package com.tormeza.recorder.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.BaseFragment;
import com.app.module.protocol.bean.TextTemplate;
import com.tormeza.recorder.R;
import com.tormeza.recorder.activity.TextTemplateActivity;
import com.tormeza.recorder.adapter.TextTemplateListAdapter;

import iview.TextTemplateListView;

import presenter.TextTemplateListPresenter;

import core.ViewPresenter;

public class TextTemplateListFragment extends BaseFragment implements TextTemplateListView {

    public RecyclerView recyclerView;
    public TextTemplateListAdapter adapter;
    public TextTemplateListPresenter presenter7;
    public String templateGroup;

    /**
     * The group is handed unchanged to loadTemplates.
     */
    public TextTemplateListFragment(String templateGroup) {
        this.templateGroup = templateGroup;
    }

    @Override
    public void initTitleBar(Bundle args) {
        super.initTitleBar(args);
        setContentLayout(R.layout.fragment_tts_template_list);
        recyclerView = (RecyclerView) findViewInRoot(R.id.tts_template_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TextTemplateListAdapter(presenter7);
        recyclerView.setAdapter(adapter);
        // Loading starts after the adapter is attached, because showEmptyView notifies that
        // adapter.
        presenter7.loadTemplates(templateGroup);
    }

    @Override
    public ViewPresenter createPresenter() {
        if (presenter7 == null) {
            presenter7 = new TextTemplateListPresenter(this);
        }
        return presenter7;
    }

    @Override
    public void onAfterInit() {

    }

    /**
     * The adapter is refreshed first so the list and the empty view agree.
     */
    @Override
    public void showEmptyView(boolean empty) {
        adapter.notifyDataSetChanged();
        if (empty) {
            setViewVisibility(R.id.empty_layout, View.VISIBLE);
        } else {
            setViewVisibility(R.id.empty_layout, View.INVISIBLE);
        }
    }

    @Override
    public void onTemplateSelected(TextTemplate template) {
        // The selection is recorded first. The host must be a TextTemplateActivity, or the cast
        // throws ClassCastException.
        presenter7.selectTemplate(template.getId());
        ((TextTemplateActivity) getActivity()).applyTemplate(template);
    }
}
