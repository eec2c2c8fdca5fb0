/*
 * Loads images into ImageViews through GlideHelper, using one context stored by setContext. The
 * four-argument loadImage is the shared path; the interface overloads only choose whether to
 * circle-crop. loadAvatar takes a local file path and always circle-crops. setContext must be
 * called first, because loadImage does nothing while context is null.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;

import app.api.ImageLoader;
import app.ui.GlideHelper;
import app.ui.GlideRequestBuilder;

public class ImageLoaderImpl implements ImageLoader {

    public static ImageLoaderImpl instance;
    /**
     * Shared by every load and set only through setContext.
     */
    public Context context = null;

    public static ImageLoaderImpl getInstance() {
        if (instance == null) {
            instance = new ImageLoaderImpl();
        }
        return instance;
    }

    @Override
    public void loadAvatar(String file, ImageView imageView) {
        // With an empty path the view keeps its current image; this method does not check context.
        if (TextUtils.isEmpty(file)) {
            return;
        }
        GlideHelper.getGlideRequestManager(this.context).load(new File(file)).circleCrop().into(imageView);
    }

    public void loadImage(String url, ImageView view, int placeHolder, boolean circleCrop) {
        if (this.context == null) {
            return;
        }
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // -1 means no placeholder; with an empty URL the placeholder is set directly, without
            // Glide.
            if (placeHolder != -1) {
                view.setImageResource(placeHolder);
            }
            return;
        }

        GlideRequestBuilder<Drawable> glideBuilder = GlideHelper.getGlideRequestManager(this.context).load(url);
        if (placeHolder != -1) {
            // One resource serves as the loading, error and null-model image.
            glideBuilder.placeholder(placeHolder);
            glideBuilder.error(placeHolder);
            glideBuilder.fallback(placeHolder);
        }
        if (circleCrop) {
            glideBuilder.circleCrop();
        }
        glideBuilder.into(view);
    }

    @Override
    public void loadImage(String url, ImageView view, int placeHolder) {
        loadImage(url, view, placeHolder, false);
    }

    @Override
    public void loadCircleImage(String url, ImageView view, int placeHolder) {
        loadImage(url, view, placeHolder, true);
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
