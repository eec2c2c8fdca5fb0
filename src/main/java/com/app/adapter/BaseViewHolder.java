/*
 * Wraps one inflated item view and offers chainable setters that look up a child view by id, do
 * nothing when it is absent, and return the holder. Lookups go through findView, which caches each
 * result in views keyed by id, so repeated binds of a recycled holder avoid walking the view tree
 * again. Images load through the imageLoader set in the constructor. BaseQuickAdapter sets the
 * adapter reference right after creating the holder.
 */
package com.app.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.ansen.shape.AnsenTextView;

import java.util.HashSet;
import java.util.LinkedHashSet;

import app.api.ImageLoader;
import app.core.ImageLoaderImpl;

public class BaseViewHolder extends RecyclerView.ViewHolder{
    /**
     * Cache of child views by id. A miss is stored as null, and get returns null both for a stored
     * null and for an absent key, so ids not in the layout are searched again on every call.
     */
    public final SparseArray<View> views = new SparseArray<>();

    /**
     * Set through setAdapter after construction, so it is still null inside the holder's
     * constructor.
     */
    public BaseQuickAdapter adapter;

    public ImageLoader imageLoader;

    public final LinkedHashSet<Integer> clickIds = new LinkedHashSet();

    public final LinkedHashSet<Integer> longClickIds = new LinkedHashSet();

    public final HashSet<Integer> childIds = new HashSet();

    public BaseViewHolder(View view) {
        super(view);
        // Every holder shares the one ImageLoaderImpl (Glide); the third argument of loadImage is used as its placeholder.
        imageLoader = ImageLoaderImpl.getInstance();
    }

    /**
     * 加载图片
     * */
    public void loadImage(@IdRes int id, String url, int placeholder){
        // Skips loading when the id is not found in this item's layout.
        ImageView view = findView(id);
        if(view != null){
            imageLoader.loadImage(url, view, placeholder);
        }
    }
    /**
     * Behaves like loadImage, with defaultRes passed as the same third argument.
     */
    public void loadImageWithPlaceholder(int id, String url, int defaultRes){
        ImageView view = this.<ImageView>findView(id);
        if (view != null){
            imageLoader.loadImage(url, view, defaultRes);
        }
    }
    /**
     * 获取view
     */
    public <T extends View> T findView(@IdRes int id) {
        View view = views.get(id);
        if(view == null){
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: the caller's declared type decides it, so asking for an ImageView at the
        // id of a TextView throws ClassCastException at the call site.
        return (T) view;
    }
    /**
     * 设置ImageView图片
     * */
    public BaseViewHolder setImageResource(@IdRes int id, @DrawableRes int resId){
        ImageView view = findView(id);
        if(view != null){
            view.setImageResource(resId);
        }
        return this;
    }
    /**
     * 设置点击事件
     * */
    public BaseViewHolder setOnClickListener(@IdRes int id, View.OnClickListener listener){
        View v = findView(id);
        if(v != null){
            v.setOnClickListener(listener);
        }
        return this;
    }
    public BaseViewHolder setSelected(@IdRes int id, boolean selected){
        View view = findView(id);
        if(view != null){
            // An AnsenTextView gets its own two-argument setSelected, while other views use the
            // standard View.setSelected.
            if(view instanceof AnsenTextView){
                ((AnsenTextView)view).setSelected(selected, true);
            } else {
                view.setSelected(selected);
            }
        }
        return this;
    }

    public BaseViewHolder setTextResource(@IdRes int id, @StringRes int resId){
        TextView view = findView(id);
        if(view != null){
            view.setText(resId);
        }
        return this;
    }
    public BaseViewHolder setText(@IdRes int id, CharSequence text){
        TextView view = findView(id);
        if(view != null){
            view.setText(text);
        }
        return this;
    }
    public BaseViewHolder setTextColor(@IdRes int id, @ColorInt int color){
        TextView view = findView(id);
        if(view != null){
            view.setTextColor(color);
        }
        return this;
    }
    /**
     * Takes a raw visibility constant such as View.GONE, unlike setVisible.
     */
    public BaseViewHolder setVisibility(@IdRes int id, int visible){
        View view = findView(id);
        if(view != null){
            view.setVisibility(visible);
        }
        return this;
    }
    public BaseViewHolder setVisible(@IdRes int id, boolean visible){
        View view = findView(id);
        if(view != null){
            // False maps to INVISIBLE, so the view still takes its layout space; use setVisibility
            // with View.GONE to collapse it.
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        return this;
    }
    public BaseViewHolder setAdapter(BaseQuickAdapter adapter){
        this.adapter = adapter;
        return this;
    }




}
