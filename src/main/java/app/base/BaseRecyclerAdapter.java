/*
 * Lets subclasses name their item layout through getLayoutId, which the base adapter then uses as
 * its default layout.
 */
package app.base;

import com.app.adapter.BaseQuickAdapter;

/**
 * The app.adapter lists' name for com.app.adapter.BaseQuickAdapter: holders are built from the
 * BaseViewHolder type named as the generic argument, and getLayoutId() is the item layout.
 */
public abstract class BaseRecyclerAdapter<VH extends BaseViewHolder> extends BaseQuickAdapter<VH> {

    /**
     * 条目布局
     */
    public abstract int getLayoutId();

    @Override
    public int getDefaultLayoutId() {
        // This bridges the base adapter's layout hook to the subclass's getLayoutId.
        return getLayoutId();
    }
}
