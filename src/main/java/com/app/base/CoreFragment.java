/*
 * Base fragment that holds a pre-inflated root view, ties an optional presenter to the fragment
 * lifecycle, and offers helpers for toasts, loading and progress dialogs, and page navigation.
 * onCreate creates the presenter, lets subclasses set up the title bar and views, then attaches
 * the presenter. onResume, onPause and onDestroy forward to the presenter when present. Progress
 * can be shown at once or after a delay through handler, and dismissAll clears both the delayed
 * callbacks and any dialogs. Navigation delegates to AppRouterImpl.
 */
package com.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tormeza.recorder.R;
import com.app.module.form.Form;

import app.core.AppRouterImpl;

import app.util.ActivityUtil;

import android.widget.Toast;

import dialog.ProgressDialog;
import dialog.LoadingDialog;

import app.ui.BasePresenter;

public abstract class CoreFragment extends Fragment {
    /**
     * Set by setContentLayout and returned as-is by onCreateView; findViewInRoot returns null for
     * every id while this is null.
     */
    public View rootView;

    /**
     * Delay in milliseconds before a non-immediate progress dialog appears.
     */
    public final int delayMillis = 1500;

    /**
     * Latest delayed progress task; dismissAll uses it to decide whether pending callbacks must be
     * removed.
     */
    public Runnable pendingProgress;

    public BasePresenter presenter = null;

    /**
     * Used only to post delayed runnables, since handleMessage ignores messages. The no-argument
     * Handler binds to the looper of the thread that constructs the fragment.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the layout inflated earlier by setContentLayout; if that was never called, the
        // fragment has no view.
        return rootView;
    }

    /**
     * 将布局添加进Fragment
     *
     * @param contentLayout 布局id
     */
    public void setContentLayout(int contentLayout) {
        // Inflating with a null parent drops the layout root's own layout parameters. getContext()
        // must be non-null here, so call this only once the fragment has a context.
        rootView = LayoutInflater.from(getContext()).inflate(contentLayout, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: presenter first, then title bar and onAfterInit, and presenter.attach
        // last, after the views are set up.
        presenter = createPresenter();
        initTitleBar(savedInstanceState);
        onAfterInit();

        // A null from createPresenter skips attach and every later lifecycle forward.
        if (presenter != null) {
            presenter.attach(getContext());
        }
    }

    public void initTitleBar(Bundle savedInstanceState) {

    }

    /**
     * Returns an empty string instead of reading resources when ActivityUtil reports the activity
     * invalid.
     */
    public String getStringSafe(int textId) {
        if (ActivityUtil.isActivityInvalid(getActivity())) {
            return "";
        }
        return getActivity().getString(textId);
    }

    public abstract BasePresenter createPresenter();

    public void onAfterInit() {

    }

    /**
     * 在根节点中查找view
     *
     * @param id view的id
     * @return view
     */
    public <T extends View> T findViewInRoot(@IdRes int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    /**
     * 添加点击事件
     */
    public final void setOnClickById(int id, View.OnClickListener onClickListener) {
        setClickListener(findViewInRoot(id), onClickListener);
    }

    /**
     * 添加点击事件
     */
    public final void setClickListener(View view, View.OnClickListener onClickListener) {
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * 吐司
     *
     * @param msgId    资源库id
     */
    public void showToastById(int msgId) {
        // With an invalid activity, getStringSafe gives an empty string and showToastMessage then
        // shows nothing.
        showToastMessage(getStringSafe(msgId));
    }

    /**
     * 吐司
     *
     * @param msg      显示的信息
     */
    public void showToastMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgressResWithCancel(int msgId, boolean cancelable, boolean immediately) {
        // Resolved with Fragment.getString rather than getStringSafe, so the fragment must be
        // attached.
        showProgress(getString(msgId), cancelable, immediately);
    }

    public void showProgress(String msg, boolean cancelable, boolean immediately) {
        // True shows the loading dialog now. False defers it by delayMillis through a ToastTask,
        // which calls back here with immediately set to true.
        if (immediately) {
            LoadingDialog.showLoading(getContext(), msg, cancelable);
        } else {
            // Shown after 1500 ms. Only the latest pending task is kept; dismissAll cancels every
            // pending one.
            handler.postDelayed(pendingProgress = new ToastTask(msg, cancelable), delayMillis);
        }
    }

    public void showDefaultProgress() {
        // Passes an empty message straight to LoadingDialog.showLoading; the empty filter in
        // showToastMessage is not applied here.
        showProgress("", true, true);
    }

    public void showProgressRes(int msgId, boolean cancelable) {
        showProgress(getString(msgId), cancelable, true);
    }

    public void showProgressMessage(String msg) {
        showProgressDialog(msg, null);
    }

    public void showProgressDialog(String msg, ProgressDialog.Listener progressCallback) {
        // Each call creates a new ProgressDialog and keeps no reference to it; later updates and
        // dismissal go through ProgressDialog's static methods.
        ProgressDialog p = ProgressDialog.create(getActivity(), progressCallback);
        p.setProgressColor(R.color.progressColor);
        p.setMessage(msg);
        p.show();
    }

    public void updateProgress(int progress) {
        ProgressDialog.setProgress(progress);
    }

    public void dismissAll() {
        // Callbacks are removed only when a delayed task was recorded, and
        // removeCallbacksAndMessages(null) then drops every runnable on handler, not just
        // pendingProgress.
        if (pendingProgress != null) {
            handler.removeCallbacksAndMessages(null);
            pendingProgress = null;
        }
        // Dialogs are dismissed whether or not a task was pending.
        LoadingDialog.dismissLoading();
        ProgressDialog.dismissAll();
    }

    public void dismissIfAlive() {
        // Skips dismissal when the fragment has no activity or the activity is finishing.
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        dismissAll();
    }

    public void navigateTo(Class<? extends Activity> target) {
        // Unlike the other navigate methods, this one goes through openPageAndClose.
        AppRouterImpl.getInstance()
                .openPageAndClose(target);
    }

    public void navigateWithForm(Class<? extends Activity> target, Form data) {
        AppRouterImpl.getInstance()
                .openPage(target, data);
    }

    public void navigateWithData(Class<? extends Activity> target, String data) {
        AppRouterImpl.getInstance()
                .openPageWithData(target, data);
    }

    public void navigateForResult(Class<? extends Activity> target, int requestCode) {
        AppRouterImpl.getInstance()
                .openPageForResult(target, requestCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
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
    public void onDestroy() {
        super.onDestroy();
        // Drops any delayed progress task so it cannot show a dialog after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * A non-static inner class, so each posted task holds a reference to the fragment until it
     * runs or is removed.
     */
    public class ToastTask implements Runnable {
        public String message;
        public boolean cancelable;

        public ToastTask(String message, boolean cancelable) {
            this.message = message;
            this.cancelable = cancelable;
        }

        @Override
        public void run() {
            // Passing immediately as true shows the loading dialog directly instead of posting the
            // task again.
            showProgress(message, cancelable, true);
        }
    }


}
