/*
 * Base dialog that shows toasts and forwards loading callbacks; closeDialog, dismissProgress and
 * hideLoading all end in LoadingDialog.dismissLoading. Progress and message hooks do nothing
 * unless a subclass overrides them.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import dialog.LoadingDialog;

/**
 * 基础弹窗类，封装了Dialog的基础方法
 */
public class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Runs before any subclass constructor body, so an override must not rely on subclass
        // fields; the returned presenter is discarded.
        createPresenter();
    }

    /**
     * 显示文字，传入文字资源ID
     */
    public void showToastRes(int resId) {
        showToast(getContext().getString(resId));
    }

    /**
     * 加载弹框进度变化
     */
    public void onProgress(int progress) {
    }

    /**
     * 显示土司
     *
     * @param text 土司内容
     */
    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * 关闭等待框
     */
    public void dismissProgress() {
        LoadingDialog.dismissLoading();
    }

    /**
     * 加载弹框实时消息变化
     */
    public void onMessage(String msg) {
    }

    /**
     * 关闭弹框
     */
    public void closeDialog() {
        dismissProgress();
    }

    /**
     * 页面接口(IView)：进度变化和关闭等待框
     */
    public void setProgress(int progress) {
        // Reaches a subclass only through its onProgress override, because the base onProgress is
        // empty.
        onProgress(progress);
    }

    public void hideLoading() {
        dismissProgress();
    }

}
