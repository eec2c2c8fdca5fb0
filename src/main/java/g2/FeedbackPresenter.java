/*
 * Checks the form, sends it as one logged event, then tells the view to confirm and close.
 */
package g2;

import android.text.TextUtils;

import com.tormeza.recorder.R;

import app.ui.IView;
import app.ui.VipFeatureBase;
import d2.FeedbackView;

/**
 * Feedback form: the content is required. The app has no feedback endpoint of its own, so the text
 * (with the contact, if given) goes to the server through the event log (SystemApi.reportEvent).
 */
public class FeedbackPresenter extends VipFeatureBase {
    public FeedbackView view;

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
    }

    @Override
    public IView getView() {
        return view;
    }

    public void submitFeedback(String contact, String content) {
        // Content made only of whitespace counts as empty, so the page stays open and nothing is
        // logged.
        if (TextUtils.isEmpty(content.trim())) {
            view.showToastRes(R.string.feedback_content_empty);
            return;
        }
        // Both parts are trimmed. Content " hi " with contact "x" logs "feedback:hi contact:x",
        // and a blank contact leaves out the contact part.
        logEvent("feedback:" + content.trim() + (TextUtils.isEmpty(contact.trim()) ? "" : " contact:" + contact.trim()));
        view.showToastRes(R.string.feedback_sent);
        view.closePage();
    }
}
