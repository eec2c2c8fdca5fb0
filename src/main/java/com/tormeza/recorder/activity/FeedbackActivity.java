/*
 * Shows a feedback screen with a contact field and a message field, and hands the typed text to a
 * FeedbackPresenter when send is tapped. The presenter is created lazily in getPresenter.
 * closePage, from FeedbackView, ends the activity.
 */
package com.tormeza.recorder.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.app.base.BaseActivity;
import com.tormeza.recorder.R;

import d2.FeedbackView;

import g2.FeedbackPresenter;

import app.ui.BasePresenter;

public class FeedbackActivity extends BaseActivity implements FeedbackView {

    public EditText contactInput;
    public EditText contentInput;
    public FeedbackPresenter presenter;

    @Override
    public void initTitleAndListeners(){
        setTitle(R.string.feedback_title);
        setLeftButton(R.drawable.ic_arrow_back_white_24dp, clickListener);
        setViewOnClickListener(R.id.send, clickListener);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The layout must be set before the findViewById lookups below, or they would find no
        // views.
        setContentView(R.layout.activity_feedback);
        super.initViews(savedInstanceState);
        contactInput = findViewById(R.id.contact_input);
        contentInput = findViewById(R.id.content_input);
    }

    @Override
    public BasePresenter getPresenter() {
        // Lazy creation keeps one presenter per activity. The click handler reads the field
        // directly, so it is set only once getPresenter has run.
        if(presenter == null){
            presenter = new FeedbackPresenter(this);
        }
        return presenter;
    }

    @Override
    public void closePage(){
        finish();
    }

    /**
     * One listener serves both the back and send buttons, branching on view id. Any other id does
     * nothing.
     */
    public View.OnClickListener clickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            if(view.getId() == R.id.back){
                finish();
            } else if(view.getId() == R.id.send){
                // Text is passed untrimmed, and empty fields arrive as empty strings.
                String contact = contactInput.getText().toString();
                String content = contentInput.getText().toString();
                presenter.submitFeedback(contact, content);
            }
        }
    };
}
