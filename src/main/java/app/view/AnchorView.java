package app.view;

import com.app.module.protocol.bean.Anchor;

import mvp.MvpView;

public interface AnchorView extends MvpView {

    void showAnchor(Anchor anchor);

    void setEnabled(boolean next);

    void setCount(int count);

    void setIndex(int index);
}
