/*
 * Loads the text templates of one category from AudioComposeApi and keeps them in templates for
 * lookups by position. A chosen template is forwarded to the TemplateView. recordTemplateUse
 * separately reports a template's use to the server under the "textTemplate" action;
 * chooseTemplate does not call it.
 */
package app.audio;

import app.api.AudioComposeApi;
import app.api.ServiceLocator;
import app.net.DataCallback;
import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.TemplateView;
import com.app.module.BaseProtocol;
import com.app.module.protocol.TextTemplateListP;
import com.app.module.protocol.bean.TextTemplate;

import java.util.ArrayList;
import java.util.List;

public class TextTemplatePresenter extends VipFeatureBase {

    public TemplateView view;
    public AudioComposeApi templateApi;
    /**
     * Only appended to by loadTemplates, so loading a second category adds its templates after the
     * first ones.
     */
    public List<TextTemplate> templates;

    public TextTemplatePresenter(TemplateView view) {
        this.view = view;
        templates = new ArrayList<>();
        templateApi = ServiceLocator.getAudioComposeApi();
    }

    public TextTemplate getTemplate(int position) {
        // With two templates held, only positions 0 and 1 return one; any other position returns
        // null.
        if (position >= 0 && position < templates.size()) {
            return templates.get(position);
        }
        return null;
    }

    public List<TextTemplate> getTemplates() {
        return templates;
    }

    public void chooseTemplate(TextTemplate textTemplate) {
        view.onTemplateSelected(textTemplate);
    }

    public void loadTemplates(String categoryId) {
        templateApi.getTextTemplates(categoryId, new DataCallback<TextTemplateListP>() {
            @Override
            public void onDeliver(TextTemplateListP textTemplateListP) {
                // An unusable response changes nothing and calls nothing on the view.
                if (checkCallbackData(textTemplateListP)) {
                    if (textTemplateListP.isSuccess()) {
                        // A null list leaves templates unchanged, but showEmptyView still runs.
                        if (textTemplateListP.getList() != null) {
                            templates.addAll(textTemplateListP.getList());
                        }
                        // showEmptyView receives true when no template is held.
                        view.showEmptyView(templates.isEmpty());
                    } else {
                        view.showToast(textTemplateListP.getErrorReason());
                    }
                }
            }
        });
    }

    /**
     * Posts the "textTemplate" use of the given template and ignores the response.
     */
    public void recordTemplateUse(String templateId) {
        // The empty callback means failures and successes look the same to the caller.
        templateApi.postAnchorAction("textTemplate", templateId, new DataCallback<BaseProtocol>() {
            @Override
            public void onDeliver(BaseProtocol protocol) {
            }
        });
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
