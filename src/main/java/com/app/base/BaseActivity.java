/*
 * Base page with a presenter and a title bar. The order in onCreate matters: the presenter is made
 * first so the content can use it, views are found before listeners are set, and the presenter is
 * attached only when both are ready. The title bar's centre text follows the page title from
 * setTitle, and the IView dialog calls show LoadingDialog on this page. The presenter hears
 * resume, pause and destroy after the page's own handling, and any waiting dialog of the page is
 * closed when the page is destroyed.
 */
package com.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.app.module.form.Form;
import com.tormeza.recorder.R;

import app.api.ServiceLocator;
import app.ui.BasePresenter;
import app.ui.IView;
import dialog.LoadingDialog;

/**
 * Base of the pages that show a layout with a presenter. onCreate runs getPresenter(), then
 * onCreateContent (the page sets its layout and calls super, which binds the title bar), then
 * addViewAction (title and listeners), then attaches the presenter; the presenter follows the
 * page's resume, pause and destroy.
 */
public abstract class BaseActivity extends CoreActivity implements IView {

    public BasePresenter presenter;

    /**
     * 标题栏中间的标题
     */
    public TextView centerTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null; every later use of presenter checks for that.
        presenter = getPresenter();
        onCreateContent(savedInstanceState);
        addViewAction();
        if (presenter != null) {
            // Attached last, so the presenter's first calls find views and listeners in place.
            presenter.attach(this);
        }
    }

    /**
     * 创建Presenter，没有时返回null
     */
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * 设置布局并查找控件；子类在setContentView之后调用super
     */
    public void onCreateContent(Bundle savedInstanceState) {
        // If a page overrides onCreateContent without calling super, initViews does not run and
        // centerTitle stays null.
        initViews(savedInstanceState);
    }

    /**
     * The other name of onCreateContent: a page overrides one of them.
     */
    public void initViews(Bundle savedInstanceState) {
        // Not every layout has a title bar, so centerTitle may stay null, and the title calls then
        // do nothing.
        centerTitle = findViewById(R.id.tv_title_center);
        // The page's title, set before the layout existed, is shown now.
        if (centerTitle != null && getTitle() != null) {
            centerTitle.setText(getTitle());
        }
    }

    /**
     * 设置标题和点击事件，在onCreateContent之后调用
     */
    public void addViewAction() {
        initTitleAndListeners();
    }

    /**
     * The other name of addViewAction: a page overrides one of them.
     */
    public void initTitleAndListeners() {
    }

    /**
     * setTitle shows the title in the title bar as well.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        // Runs for every setTitle. Before initViews has found the view, only the page title
        // changes, and initViews copies it later.
        super.onTitleChanged(title, color);
        if (centerTitle != null) {
            centerTitle.setText(title);
        }
    }

    /**
     * 标题栏左边按钮（id_edit_btn_back）
     */
    public void setLeftPic(int icon, View.OnClickListener listener) {
        setIconButton(R.id.id_edit_btn_back, icon, listener);
    }

    /**
     * 标题栏左边按钮（back）
     */
    public void setLeftButton(int icon, View.OnClickListener listener) {
        setIconButton(R.id.back, icon, listener);
    }

    public void setIconButton(int viewId, int icon, View.OnClickListener listener) {
        View view = findViewById(viewId);
        if (view == null) {
            return;
        }
        // A button hidden in the layout is made visible when it gets an icon. An id missing from
        // the layout is ignored.
        view.setVisibility(View.VISIBLE);
        // Only an ImageView takes the icon; other views just get the listener.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(icon);
        }
        view.setOnClickListener(listener);
    }

    public void setViewOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 打开页面，form通过AppContext传给新页面（parseResult读取）
     */
    public void goTo(Class<? extends Activity> clazz, Form form) {
        ServiceLocator.getAppContext().openPage(clazz, form);
    }

    @Override
    public void showToastRes(@StringRes int resId) {
        // This resolves to CoreActivity's showToast(int), which reads the string and shows it, not
        // to IView's default. That is why the two do not call each other.
        showToast(resId);
    }

    @Override
    public void showLoading() {
        // Shows an empty text and is passed as cancelable.
        LoadingDialog.showLoading(this, "", true);
    }

    @Override
    public void showLoadingMessage(@StringRes int resId, boolean cancelable, boolean immediately) {
        LoadingDialog.showLoading(this, getString(resId), cancelable);
    }

    /**
     * Activity.setProgress is final, so a page shows download and upload progress as a waiting
     * dialog with the message.
     */
    @Override
    public void showProgress(String message) {
        // Passed as not cancelable, unlike showLoading.
        LoadingDialog.showLoading(this, message, false);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // A waiting dialog of this page must not outlive it.
        if (LoadingDialog.current != null && LoadingDialog.findActivity(LoadingDialog.current.getContext()) == this) {
            // Only a dialog whose context leads back to this page is dismissed, so a dialog that
            // another page has shown in the meantime stays up.
            LoadingDialog.dismissLoading();
        }
        super.onDestroy();
        if (presenter != null) {
            // Detached after the page's own teardown.
            presenter.detach();
        }
    }
}
