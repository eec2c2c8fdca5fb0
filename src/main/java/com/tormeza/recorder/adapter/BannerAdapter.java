/*
 * Binds banners for a banner view: each page inflates one image layout, and imageLoader loads the
 * banner's image URL into it.
 */
package com.tormeza.recorder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.module.protocol.bean.Banner;

import image.ImageLoader;

/**
 * 轮播图
 */
public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<Banner, BannerHolder> {

    /**
     * Not assigned in this class; it must be set before the first page is bound.
     */
    public ImageLoader imageLoader;

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(2131427449, parent, false);
        return new BannerHolder(v);
    }

    @Override
    public void onBindView(BannerHolder holder, Banner bannerList, int position, int size) {
        imageLoader.load(bannerList.getImageUrl(), holder.imageView);
    }

    /**
     * Protected, so instances come only from subclasses or from this package.
     */
    protected BannerAdapter() {
        super(null);
    }

}
