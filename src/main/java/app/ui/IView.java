/*
 * Lets presenters talk to any page through a few methods, with default chains so that a page only
 * has to supply the two toasts. Errors end in showToast, the loading and progress calls end in
 * showLoading, and hiding ends in hideLoading.
 */
package app.ui;

import androidx.annotation.StringRes;

/**
 * What a presenter may ask of any page: toasts, errors, the loading dialog and the progress
 * dialog. Every page implements the two toasts; the rest fall back to them, or do nothing where
 * the page has no dialog (BaseFragment and BaseActivity show real ones).
 */
public interface IView {

    /**
     * 显示文字，传入真实的字符串
     */
    void showToast(String text);

    /**
     * 显示文字，传入文字资源ID
     */
    void showToastRes(@StringRes int resId);

    /**
     * Routes through showToastRes. A page whose showToastRes calls showToast(int) needs its own
     * showToast(int), as BaseActivity has through CoreActivity, or the two would call each other
     * forever.
     */
    default void showToast(@StringRes int resId) {
        showToastRes(resId);
    }

    default void showMessage(@StringRes int resId) {
        showToastRes(resId);
    }

    /**
     * 显示服务器或本地的错误原因
     */
    default void showError(String reason) {
        showToast(reason);
    }

    default void showErrorMessage(String reason) {
        showError(reason);
    }

    /**
     * 等待框
     */
    default void showLoading() {
    }

    /**
     * 等待框，带文字
     */
    default void showLoadingMessage(@StringRes int resId, boolean cancelable, boolean immediately) {
        showLoading();
    }

    /**
     * Same as showLoadingMessage. By default the chain ends in showLoading, so resId and both
     * flags are dropped.
     */
    default void showProgressDialog(@StringRes int resId, boolean cancelable, boolean immediately) {
        showLoadingMessage(resId, cancelable, immediately);
    }

    default void showProgressMessage(@StringRes int resId) {
        // Always cancelable and shown at once.
        showLoadingMessage(resId, true, true);
    }

    /**
     * 关闭等待框和进度框
     */
    default void hideLoading() {
    }

    default void showProgress() {
        showLoading();
    }

    default void hideProgress() {
        hideLoading();
    }

    /**
     * 进度框（下载、上传），setProgress更新百分比，hideLoading关闭
     */
    default void showProgress(String message) {
        // By default the message is dropped and a plain waiting dialog stands in.
        showLoading();
    }

    /**
     * Does nothing unless a page overrides it. BaseActivity does not, so there the percentage is
     * not shown.
     */
    default void setProgress(int percent) {
    }
}
