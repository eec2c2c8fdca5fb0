/*
 * View callbacks for language selection by position, dialects by key, and task submission.
 */
package app.view;

import mvp.MvpView;

public interface PlaybackView extends MvpView {

    void onLanguageSelected(int position);

    void showDialects(String key);

    void onTaskSubmitted();
}
