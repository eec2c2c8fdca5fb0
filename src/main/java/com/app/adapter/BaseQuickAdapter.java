/*
 * Builds RecyclerView view holders for subclasses that only name layouts and bind rows.
 * onCreateViewHolder refreshes the shared context and inflater from the parent, picks a layout
 * through getLayoutRes and inflates it. It then creates the holder by reflection on the holder
 * type the subclass names in its generic superclass, and falls back to a plain BaseViewHolder when
 * none is named. Each holder gets a back-reference to the adapter, and onBindViewHolder hands
 * straight to bindItem.
 */
package com.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseQuickAdapter <K extends BaseViewHolder> extends RecyclerView.Adapter<K>{
    /**
     * Set only in onCreateViewHolder, so it is null until the first holder is created;
     * getStringRes returns an empty string in that window.
     */
    public Context context;
    public LayoutInflater inflater;


    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Refreshed on every holder creation; inflateView below relies on inflater having been set
        // here first.
        context = parent.getContext();
        inflater = LayoutInflater.from(context);
        K holder = createHolder(parent, viewType);
        holder.setAdapter(this);
        return holder;
    }

    public K createHolder(ViewGroup parent, int viewType) {
        return createDefaultHolder(parent, getLayoutRes(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        bindItem(holder, position);
    }

    public abstract void bindItem(K holder, int position);

    /**
     * 创建默认的viewHolder
     */
    public K createDefaultHolder(ViewGroup parent, @LayoutRes int layoutId){
        return createHolderFromView(inflateView(layoutId, parent));
    }
    /**
     * 加载布局view
     * */
    public View inflateView(@LayoutRes int layoutId, ViewGroup parent){
        // Passing parent lets the layout root's parameters apply, while attachToRoot false leaves
        // the attaching to RecyclerView itself.
        return inflater.inflate(layoutId, parent, false);
    }

    /**
     * 根据view创建HolderView
     * */
    public K createHolderFromView(View view){
        Class holderClass = null;
        // Walks from the concrete adapter class up the hierarchy. For FooAdapter extends
        // MidAdapter<BarHolder>, FooAdapter's superclass argument is BarHolder and the walk stops
        // at once. The walk reruns for every holder created, since nothing is cached.
        for (Class cls = getClass(); holderClass == null && cls != null ; cls = cls.getSuperclass() ){
            holderClass = findHolderClass(cls);
        }
        K k = null;
        if(holderClass == null){
            k = (K) new BaseViewHolder(view);
        } else {
            k = instantiateHolder(holderClass, view);
        }
        // instantiateHolder throws on any reflection failure, so a named holder type is never
        // replaced by a plain BaseViewHolder.
        if(k == null){
            k = (K) new BaseViewHolder(view);
        }
        return k;
    }
    /**
     * 反射创建HolderView
     * */
    public final K instantiateHolder(Class holderClass, View view){
        try {
            // A non-static member class constructor takes the enclosing instance first.
            // getDeclaredConstructor matches getClass() exactly, so a holder declared inside a
            // superclass of the adapter is not found and creation fails.
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers()) ){
                Constructor constructor = holderClass.getDeclaredConstructor(getClass(), View.class);
                if(!constructor.isAccessible()){
                    constructor.setAccessible(true);
                }
                // The adapter itself is passed as the enclosing instance of the inner holder
                // class.
                return (K) constructor.newInstance(this, view);
            } else {
                Constructor constructor = holderClass.getDeclaredConstructor(View.class);
                if(!constructor.isAccessible()){
                    constructor.setAccessible(true);
                }
                return (K) constructor.newInstance(view);
            }
        } catch (NoSuchMethodException e) {
            // All four reflection failures are rethrown unchecked, so a holder class without a
            // matching constructor fails at the first onCreateViewHolder.
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e){
            throw new IllegalStateException(e);
        }
    }
    /**
     * 默认的布局
     * */
    public int getLayoutRes(int viewType){
        // Any value of zero or below means there is no per-type layout. For example, the default
        // -1 returned for viewType 3 falls back to getDefaultLayoutId().
        int layoutId = getItemLayoutId(viewType);
        return layoutId > 0 ? layoutId : getDefaultLayoutId();

    }
    /**
     * Override to return a layout per view type, and return 0 or less for types that should use
     * the default layout.
     */
    public int getItemLayoutId(int viewType){
        return -1;
    }
    public abstract int getDefaultLayoutId();
    /**
     * 查找holder class
     * */
    public final Class findHolderClass(Class cls){
        // Only the direct generic superclass of cls is inspected. A type-variable argument such as
        // K is neither a Class nor a ParameterizedType, so it is skipped and the caller moves on
        // to the next superclass.
        Type superClsType = cls.getGenericSuperclass();
        if(superClsType instanceof ParameterizedType){
            Type[] types = ((ParameterizedType) superClsType).getActualTypeArguments();
            // Returns the first argument that is a BaseViewHolder subtype; for a parameterized
            // holder such as Holder<Item>, the raw Holder class is returned.
            for (Type type :types){
                if(type instanceof Class && BaseViewHolder.class.isAssignableFrom((Class)type)){
                    return (Class)type;
                } else if(type instanceof ParameterizedType){
                    Type rawType = ((ParameterizedType)type).getRawType();
                    if(rawType instanceof Class && BaseViewHolder.class.isAssignableFrom((Class)rawType)){
                        return (Class) rawType;
                    }
                }
            }
        }
        // Null here lets createHolderFromView fall back to a plain BaseViewHolder.
        return null;
    }
    public final String getStringRes(int resId){
        return context != null ? context.getString(resId) : "" ;
    }
}
