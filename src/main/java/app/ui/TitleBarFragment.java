/*
 * Fragment with a title bar whose text views, icons and click areas are looked up once in
 * onInitViews under R$id.view_title. The setters skip views that were not found, so a layout
 * without the title bar still works. Helpers set text, clicks and visibility by id through
 * findViewOrNull, and subclasses must supply a VipFeatureBase presenter.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.app.core.R$id;

/**
 * 标题栏Fragment页面
 */
public abstract class TitleBarFragment extends BaseFragment {
    /**
     * 左边的标题
     */
    public TextView leftTitle;
    /**
     * 中间的标题
     */
    public TextView centerTitle;
    /**
     * 右边标题
     */
    public TextView rightTitle;
    /**
     * 左边icon
     */
    public ImageView leftIcon;
    /**
     * 右边icon
     */
    public ImageView rightIcon;

    /**
     * 左边标题点击区域
     */
    public View leftView;
    /**
     * 右边标题点击区域
     */
    public View rightView;

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public View getLeftView() { return leftView; }

    public final void setTextView(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * 根据id设置控件文字
     */
    public final void setTextById(@IdRes int id, CharSequence text) {
        setTextView(findViewOrNull(id), text);
    }

    public final void setTextById(@IdRes int id, @StringRes int resid) {
        // The string comes from getStringOrEmpty, so an invalid activity sets empty text.
        setTextById(id, getStringOrEmpty(resid));
    }

    /**
     * 按钮点击事件
     */
    public final void setOnClickById(int id, View.OnClickListener listener) {
        View v = findViewOrNull(id);
        if (v != null) {
            v.setOnClickListener(listener);
        }
    }

    /**
     * 设置控件显示或隐藏
     */
    public final void setVisibilityById(@IdRes int id, int visible) {
        View v = findViewOrNull(id);
        if (v != null) {
            v.setVisibility(visible);
        }
    }

    @Override
    public void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Needs contentView set before this point; without view_title, every title field stays
        // null.
        View titleLayout = findViewOrNull(R$id.view_title);
        if (titleLayout != null) {
            // 标题栏
            leftTitle = titleLayout.findViewById(R$id.tv_title_left);
            centerTitle = titleLayout.findViewById(R$id.tv_title_center);
            rightTitle = titleLayout.findViewById(R$id.tv_title_right);

            //标题栏左右icon
            leftIcon = titleLayout.findViewById(R$id.iv_title_left);
            rightIcon = titleLayout.findViewById(R$id.iv_title_right);

            //左右按钮
            leftView = titleLayout.findViewById(R$id.view_title_left);
            rightView = titleLayout.findViewById(R$id.view_title_right);
        }
    }

    /**
     * 标题栏左边按钮
     */
    public void setLeftIcon(int icon, View.OnClickListener listener) {
        // When a listener is passed, leftView must exist in the layout, because it is used without
        // a null check.
        if (leftIcon != null) {
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setImageResource(icon);
            if (listener != null) {
                leftView.setOnClickListener(listener);
            }
        }
    }

    /**
     * 标题栏右边按钮
     */
    public void setRightIcon(int icon, View.OnClickListener listener) {
        // The same rule applies here: rightView must exist when a listener is given.
        if (rightIcon != null) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(icon);
            if (listener != null) {
                rightView.setOnClickListener(listener);
            }
        }
    }

    /**
     * 创建Presenter
     */
    @Override
    public abstract VipFeatureBase createPresenter();

    /**
     * 设置中间标题
     */
    public void setCenterTitle(String title) {
        if (centerTitle != null) {
            centerTitle.setText(title);
        }
    }

    public void setCenterTitleRes(int title) {
        // Fragment.getString needs an attached fragment.
        setCenterTitle(getString(title));
    }

}
