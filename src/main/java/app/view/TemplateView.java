/*
 * View callbacks receiving a selected TextTemplate and toggling the empty view.
 */
package app.view;

import com.app.module.protocol.bean.TextTemplate;

import mvp.MvpView;

public interface TemplateView extends MvpView {

    void onTemplateSelected(TextTemplate template);

    void showEmptyView(boolean empty);
}
