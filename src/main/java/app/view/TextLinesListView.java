/*
 * View callbacks to begin editing a given list of TextLine and to end editing.
 */
package app.view;

import com.app.module.protocol.bean.TextLine;

import java.util.List;

import mvp.MvpView;

public interface TextLinesListView extends MvpView {

    void startEditing(List<TextLine> lines);

    void endEditing();
}
