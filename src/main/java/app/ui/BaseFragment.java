/*
 * Base fragment that owns a content view, a presenter and a loading indicator, all driven by the
 * fragment lifecycle. onCreate builds the presenter, runs onInitViews and initData, then attaches
 * the presenter; onPause, onResume and onDestroy forward to it. Subclasses fill contentView
 * through setContentLayout, and onCreateView only returns it. Loading shows at once or after a
 * 1500 ms delay through the handler, and cancelProgress clears pending tasks and both dialog
 * kinds.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import app.core.AppRouterImpl;
import com.app.core.R$color;
import com.app.module.form.Form;
import app.util.ActivityUtil;
import dialog.LoadingDialog;
import dialog.ProgressDialog;

public abstract class BaseFragment extends Fragment {

    /**
     * Set by setContentLayout and returned by onCreateView; while it is null, every findViewOrNull
     * call returns null.
     */
    public View contentView;
    public BasePresenter presenter = null;

    /**
     * Holds the last delayed loading task; cancelProgress checks it to decide whether to clear the
     * handler.
     */
    public Runnable pendingProgress;
    /**
     * Delay in milliseconds before a non-immediate loading dialog appears.
     */
    public final int delayMillis = 1500;

    /**
     * Binds to the looper of the thread that constructs the fragment; it serves only to run posted
     * runnables, so handleMessage is empty.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };


    /**
     * The result is cast to whatever view type the caller expects; a missing id or an unset layout
     * gives null.
     */
    public <T extends View> T findViewOrNull(@IdRes int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    public final void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public final void setClickListenerById(@IdRes int viewId, View.OnClickListener listener) {
        setClickListener(findViewOrNull(viewId), listener);
    }

    /**
     * Posted by showProgress when immediately is false; when it runs, it shows the dialog at once.
     */
    public class DelayedProgressTask implements Runnable {
        public String message;
        public boolean cancelable;

        public DelayedProgressTask(String message, boolean cancelable) {
            this.message = message;
            this.cancelable = cancelable;
        }

        @Override
        public void run() {
            showProgress(message, cancelable, true);
        }

    }


    /**
     * 获取资源字符串，页面无效时返回空字符串
     */
    @NonNull
    public String getStringOrEmpty(@StringRes int text) {
        // Returns an empty string when the activity is invalid, so showToastRes then shows
        // nothing.
        if (ActivityUtil.isActivityInvalid(getActivity())) {
            return "";
        }
        return getActivity().getString(text);
    }

    /**
     * 显示文字，传入真实的字符串
     */
    public void showToast(String text) {
        // Skips null or empty text, so no blank toast appears.
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示文字，传入文字资源ID
     */
    public void showToastRes(@StringRes int resId) {
        showToast(getStringOrEmpty(resId));
    }

    /**
     * 等待框
     */
    public void showDefaultProgress() {
        showProgress("", true, true);
    }

    /**
     * 等待框
     */
    public void showProgressRes(@StringRes int resId, boolean cancelable) {
        showProgressResWithCancel(resId, cancelable, true);
    }


    /**
     * 进度等待框
     */
    public void showProgressDialog(String message, ProgressDialog.Listener listener) {
        // The listener may be null, as showProgressMessage(String) passes; the color comes from
        // the core module's resources.
        ProgressDialog mProgressDialog = ProgressDialog.create(getActivity(), listener);
        mProgressDialog.setProgressColor(R$color.progressColor);
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }


    /**
     * 等待框
     */
    public void showProgressResWithCancel(@StringRes int resId, boolean cancelable, boolean immediately) {
        // Fragment.getString needs an attached fragment, unlike getStringOrEmpty.
        showProgress(getString(resId), cancelable, immediately);
    }

    /**
     * 等待框
     */
    public void showProgressMessage(String msg) {
        showProgressDialog(msg, null);
    }

    /**
     * 修改进度框
     */
    public void updateProgress(int progress) {
        // Updates the progress through ProgressDialog's static method, with no reference to a
        // specific dialog.
        ProgressDialog.setProgress(progress);
    }

    public void showProgress(String msg, boolean cancelable, boolean immediately) {
        // immediately=true shows LoadingDialog now; false queues a DelayedProgressTask for 1500
        // ms.
        if (immediately) {
            LoadingDialog.showLoading(getContext(), msg, cancelable);
        } else {
            // pendingProgress keeps only the most recent delayed task; cancelProgress removes all.
            handler.postDelayed(pendingProgress = new DelayedProgressTask(msg, cancelable), delayMillis);
        }
    }

    /**
     * 取消dialog
     */
    public void cancelProgress() {
        // The handler is cleared only when a delayed task was recorded;
        // removeCallbacksAndMessages(null) drops every queued runnable.
        if (pendingProgress != null) {
            handler.removeCallbacksAndMessages(null);
            pendingProgress = null;
        }
        LoadingDialog.dismissLoading();
        ProgressDialog.dismissAll();
    }

    /**
     * 取消dialog
     */
    public void cancelProgressIfAlive() {
        // Does nothing when the fragment has no activity or the activity is finishing.
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        cancelProgress();
    }

    /**
     * 抽象方法，实现业务逻辑，创建Presenter
     */
    public abstract BasePresenter createPresenter();

    /**
     * Delegates to the router's openPageAndClose.
     */
    public void openActivity(Class<? extends Activity> clazz) {
        AppRouterImpl.getInstance().openPageAndClose(clazz);
    }

    /**
     * activity跳转
     */
    public void openActivityWithTitle(Class<? extends Activity> clazz, String title) {
        AppRouterImpl.getInstance().openPageWithData(clazz, title);
    }

    public void openActivityForResult(Class<? extends Activity> clazz, int requestCode) {
        AppRouterImpl.getInstance().openPageForResult(clazz, requestCode);
    }

    public void openActivityWithForm(Class<? extends Activity> clazz, Form form) {
        AppRouterImpl.getInstance().openPage(clazz, form);
    }

    /**
     * 加载fragment页面，并获取UI布局
     */
    public void setContentLayout(int layoutId) {
        // Must run before onCreateView, for example in onInitViews, which onCreate calls first;
        // with a null root, the layout's root layout_* attributes are not applied.
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    /**
     * 创建Fragment页面时调用一次的生命周期函数
     */
    public void onInitViews(Bundle savedInstanceState) {
    }

    /**
     * 创建数据，在onCreate中调用一次
     */
    public void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns null when no layout was set, which leaves the fragment without a UI.
        return contentView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before attach, so it must not depend on an attached presenter.
        presenter = createPresenter();
        onInitViews(savedInstanceState);
        initData();
        if (presenter != null) {
            presenter.attach(getContext());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending delayed loading tasks so they cannot fire after destroy.
        handler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    /**
     * 页面接口(IView)的等待框和进度框
     */
    public void showLoading() {
        showDefaultProgress();
    }

    public void showLoadingMessage(@StringRes int resId, boolean cancelable, boolean immediately) {
        showProgressResWithCancel(resId, cancelable, immediately);
    }

    public void showProgressMessage(@StringRes int resId) {
        // This int overload shows a cancelable LoadingDialog at once, whereas
        // showProgressMessage(String) opens a ProgressDialog.
        showProgressRes(resId, true);
    }

    public void showProgress(String message) {
        // Opens a ProgressDialog with no listener.
        showProgressMessage(message);
    }

    public void setProgress(int percent) {
        updateProgress(percent);
    }

    public void hideLoading() {
        cancelProgress();
    }

}
