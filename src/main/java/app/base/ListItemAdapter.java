/*
 * Narrows BaseRecyclerAdapter to ListItemHolder holders and exposes string lookup through the base
 * adapter's getStringRes.
 */
package app.base;

/**
 * List adapter over the same base as BaseRecyclerAdapter.
 */
public abstract class ListItemAdapter<VH extends ListItemHolder> extends BaseRecyclerAdapter<VH> {

    /**
     * 获取字符串，第一个条目创建之前返回空字符串
     */
    public String getString(int resId) {
        return getStringRes(resId);
    }
}
