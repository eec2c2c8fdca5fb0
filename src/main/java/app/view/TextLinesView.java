/*
 * View callbacks to show an empty state, show TextLine entries with a more flag, or open a
 * HomeItem tool.
 */
package app.view;

import com.app.module.protocol.bean.TextLine;
import com.tormeza.recorder.module.HomeItem;

import java.util.List;

import mvp.MvpView;

public interface TextLinesView extends MvpView {

    void showEmpty();

    void showLines(List<TextLine> lines, boolean more);

    void openTool(HomeItem item);
}
