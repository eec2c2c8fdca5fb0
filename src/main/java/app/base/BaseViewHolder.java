/*
 * A holder that renames the base holder's setters into chainable calls returning this, so adapters
 * can write holder.setText(...).setClickListener(...).
 */
package app.base;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

/**
 * The app.adapter lists' name for com.app.adapter.BaseViewHolder, with the setter names those adapters
 * call.
 */
public class BaseViewHolder extends com.app.adapter.BaseViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * This takes a string resource id, not literal text, and returns this so calls can be chained.
     */
    public BaseViewHolder setText(@IdRes int id, @StringRes int resId) {
        setTextResource(id, resId);
        return this;
    }

    public BaseViewHolder setClickListener(@IdRes int id, View.OnClickListener listener) {
        setOnClickListener(id, listener);
        return this;
    }

    /**
     * 加载图标，-1表示没有占位图
     */
    public void loadIcon(@IdRes int id, String url, int placeholder) {
        loadImageWithPlaceholder(id, url, placeholder);
    }
}
