/*
 * Shows the text templates of a TextTemplatePresenter with a title and expandable content. A tap
 * on a row's select button passes that template to chooseTemplate. Rows are read by position from
 * the presenter and counted from its getTemplates list.
 */
package app.adapter;

import android.view.View;

import com.app.module.protocol.bean.TextTemplate;
import com.tormeza.recorder.R;
import com.eric.android.view.ExpandableTextView4List;

import app.audio.TextTemplatePresenter;
import app.base.ListItemAdapter;
import app.base.ListItemHolder;

public class TextTemplateAdapter extends ListItemAdapter<ListItemHolder> {
    public TextTemplatePresenter presenter;

    public TextTemplateAdapter(TextTemplatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_text_template;
    }

    @Override
    public void bindItem(ListItemHolder holder, int position) {
        final TextTemplate template = presenter.getTemplate(position);
        holder.setText(R.id.title_tv, template.getTitle());
        // content_tv in item_text_template must be an ExpandableTextView4List, or this cast throws
        // ClassCastException.
        ExpandableTextView4List textView = (ExpandableTextView4List)holder.getView(R.id.content_tv);
        textView.setText(template.getContent());
        holder.setOnClickListener(R.id.select_tv, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the TextTemplate captured at bind time, not its position.
                presenter.chooseTemplate(template);
            }
        });
    }

    @Override
    public int getItemCount() {
        return presenter.getTemplates().size();
    }
}
