/*
 * Adds a shared title bar and null-tolerant view helpers on top of CoreFragment.
 * CoreFragment.onCreate runs initTitleBar, which finds the view_title block inside the root view.
 * It stores the block's left, center and right text, icon and container views in fields. The
 * setters then act on those fields and do nothing when the title bar or a view is missing.
 * Subclasses must supply a VipFeatureBase presenter.
 */
package com.app.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.tormeza.recorder.R;

import app.ui.VipFeatureBase;

public abstract class BaseFragment extends CoreFragment {

    public TextView leftTitleText;

    public TextView centerTitleText;

    public TextView rightTitleText;

    public ImageView leftTitleIcon;

    public ImageView rightTitleIcon;

    public View leftTitleContainer;

    public View rightTitleContainer;
    @Override
    public void initTitleBar(Bundle savedInstanceState) {
        super.initTitleBar(savedInstanceState);
        // findViewInRoot returns null until setContentLayout has set the root view. The layout
        // must therefore be set before onCreate reaches this call, or every title field stays
        // null.
        View titleView = findViewInRoot(R.id.view_title);
        if(titleView != null){
            // Children are looked up only inside the title block, not in the rest of the root
            // layout.
            leftTitleText = titleView.findViewById(R.id.tv_title_left);
            centerTitleText = titleView.findViewById(R.id.tv_title_center);
            rightTitleText = titleView.findViewById(R.id.tv_title_right);

            leftTitleIcon = titleView.findViewById(R.id.iv_title_left);
            rightTitleIcon = titleView.findViewById(R.id.iv_title_right);

            leftTitleContainer = titleView.findViewById(R.id.view_title_left);
            rightTitleContainer = titleView.findViewById(R.id.view_title_right);
        }
    }

    public final void setViewText(@IdRes int id, CharSequence text){
        TextView textView = findViewInRoot(id);
        setTextView(textView, text);
    }

    public final void setTextView(TextView textView, CharSequence text){
        if(textView != null){
            textView.setText(text);
        }
    }
    public final void setViewTextResource(@IdRes int id, @StringRes int resId){
        // getStringSafe yields an empty string when the activity is invalid, so the text is
        // cleared rather than an exception being thrown.
        setViewText(id, getStringSafe(resId));
    }

    public void setLeftIcon(int drawable, View.OnClickListener clickListener){
        if(leftTitleIcon != null){
            // The icon is made visible only here, and the click listener goes on the left
            // container rather than on the icon itself.
            leftTitleIcon.setVisibility(View.VISIBLE);
            leftTitleIcon.setImageResource(drawable);
            if(clickListener != null){
                leftTitleContainer.setOnClickListener(clickListener);
            }
        }
    }

    public ImageView getLeftTitleIcon() {
        return leftTitleIcon;
    }

    public ImageView getRightTitleIcon() {
        return rightTitleIcon;
    }

    public void setRightIcon(int drawable, View.OnClickListener clickListener){
        if(rightTitleIcon != null){
            rightTitleIcon.setVisibility(View.VISIBLE);
            rightTitleIcon.setImageResource(drawable);
            if(clickListener != null){
                rightTitleContainer.setOnClickListener(clickListener);
            }
        }
    }

    public void setCenterTitle(String title){
        if(centerTitleText != null){
            centerTitleText.setText(title);
        }
    }
    public void setCenterTitleResource(int resId){
        // Uses Fragment.getString, which throws IllegalStateException when the fragment is not
        // attached; setViewTextResource goes through getStringSafe instead.
        setCenterTitle(getString(resId));
    }

    public View getLeftTitleContainer() {
        return leftTitleContainer;
    }

    /**
     * Narrows the return type to VipFeatureBase, which the covariant override requires to be a
     * BasePresenter subtype.
     */
    @Override
    public abstract VipFeatureBase createPresenter();

    public final void setViewClickListener(int id, View.OnClickListener onClickListener) {
        View view = findViewInRoot(id);
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    public final void setViewVisibility(@IdRes int id, int visibility) {
        View view = findViewInRoot(id);
        if(view != null){
            view.setVisibility(visibility);
        }
    }


}
