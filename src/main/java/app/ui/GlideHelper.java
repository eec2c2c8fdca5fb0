/*
 * Returns Glide's request manager for a context, cast to the app's GlideRequestManager type.
 */
package app.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * 处理图片加载
 */
public final class GlideHelper {

    @NonNull
    public static GlideRequestManager getGlideRequestManager(@NonNull Context context) {
        return (GlideRequestManager) Glide.with(context);
    }
}
