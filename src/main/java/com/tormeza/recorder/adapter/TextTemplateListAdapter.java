/*
 * Shows the text templates held by TextTemplatePresenter, each row giving a title and expandable
 * content from item_text_upload_template. The presenter is the only data source: the count comes
 * from its template list, and each row fetches its template by position. Only the upload button is
 * clickable, and it hands the bound template back through chooseTemplate.
 */
package com.tormeza.recorder.adapter;

import android.view.View;

import com.app.adapter.BaseQuickAdapter;
import com.app.adapter.BaseViewHolder;
import com.app.module.protocol.bean.TextTemplate;
import com.tormeza.recorder.R;
import com.eric.android.view.ExpandableTextView4List;

import app.audio.TextTemplatePresenter;

public class TextTemplateListAdapter extends BaseQuickAdapter<BaseViewHolder> {
    public TextTemplatePresenter presenter;

    public TextTemplateListAdapter(TextTemplatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getDefaultLayoutId() {
        return R.layout.item_text_upload_template;
    }

    @Override
    public int getItemCount() {
        return presenter.getTemplates().size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        final TextTemplate template = presenter.getTemplate(position);
        holder.setText(R.id.tv_title, template.getTitle());
        // The cast requires tv_content in the layout to be an ExpandableTextView4List.
        ExpandableTextView4List tvContent = (ExpandableTextView4List) holder.findView(R.id.tv_content);
        tvContent.setText(template.getContent());

        holder.setOnClickListener(R.id.tv_upload, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.chooseTemplate(template);
            }
        });
    }
}
