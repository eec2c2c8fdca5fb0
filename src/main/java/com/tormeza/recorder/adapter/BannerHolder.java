/*
 * Holds one banner page's image view, found once on the inflated view so each bind can reuse it.
 */
package com.tormeza.recorder.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeza.recorder.R;

public class BannerHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public BannerHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.banner_image_view);
    }
}
