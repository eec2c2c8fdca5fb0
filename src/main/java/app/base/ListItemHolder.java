/*
 * Adds a chainable string-resource setter and a typed view lookup to BaseViewHolder.
 */
package app.base;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

/**
 * Holder of ListItemAdapter, with the setter names its adapters call.
 */
public class ListItemHolder extends BaseViewHolder {

    public ListItemHolder(View view) {
        super(view);
    }

    /**
     * Has the same effect as setText, but returns ListItemHolder so chains keep the subclass type.
     */
    public ListItemHolder setTextRes(@IdRes int id, @StringRes int resId) {
        setTextResource(id, resId);
        return this;
    }

    public <T extends View> T getView(@IdRes int id) {
        return findView(id);
    }
}
