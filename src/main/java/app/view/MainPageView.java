/*
 * Extends MainView with share options and a file context menu, both keyed by list position.
 */
package app.view;

public interface MainPageView extends MainView {

    void showShareOptions(int position);

    void showFileContextMenu(int position);
}
