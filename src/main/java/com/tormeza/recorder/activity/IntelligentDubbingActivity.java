/*
 * Shows the intelligent dubbing screen, whose only control is a back button in the title bar that
 * closes it. The layout is set in onCreateContent. getPresenter creates one PageBasePresenter on
 * its first call and returns that same instance on later calls.
 */
package com.tormeza.recorder.activity;

import android.os.Bundle;
import android.view.View;

import com.app.base.BaseActivity;
import com.tormeza.recorder.R;

import app.view.StatusView;
import app.audio.PageBasePresenter;
import app.ui.BasePresenter;

/**
 * 智能配音
 */
public class IntelligentDubbingActivity extends BaseActivity implements StatusView {

    public PageBasePresenter presenter;

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the view with id id_edit_btn_back closes the screen; a click on any other view
            // given to this listener does nothing.
            if (v.getId() == R.id.id_edit_btn_back) {
                finish();
            }
        }
    };

    @Override
    public void addViewAction() {
        setTitle(R.string.intelligent_dubbing);
        setLeftPic(R.mipmap.back_icon, backClickListener);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // The layout is set before super.onCreateContent, the same order SelectCropFileActivity
        // uses.
        setContentView(R.layout.activity_intelligent_dubbing);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public BasePresenter getPresenter() {
        // Because presenter is a public field, setting it to null from outside makes the next call
        // build a fresh presenter.
        if (presenter == null) {
            presenter = new PageBasePresenter(this);
        }
        return presenter;
    }
}
