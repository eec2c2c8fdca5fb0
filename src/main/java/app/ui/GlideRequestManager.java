/*
 * Makes Glide hand out the app's own request builders. as() is the one place builders are created,
 * so every request started from this manager is a GlideRequestBuilder, whether it begins with load
 * or another entry point that passes through as(). Default options set on the manager are always
 * held as AppRequestOptions.
 */
package app.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The app's RequestManager (Glide's generated "GlideRequests" under the app's name): its requests are
 * GlideRequestBuilders. Glide.with hands one out only when a RequestManagerFactory that builds it is registered.
 */
public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                               @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every typed request starts here, so returning GlideRequestBuilder keeps the whole chain
     * app-typed. glide and context are the fields the parent manager keeps.
     */
    @NonNull
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * The cast holds because RequestManager.load(String) builds its request through asDrawable,
     * which calls the as() above.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<android.graphics.drawable.Drawable> load(String string) {
        return (GlideRequestBuilder<android.graphics.drawable.Drawable>) super.load(string);
    }

    /** As the generated API does: default options are kept as the app's AppRequestOptions (Glide's GlideOptions). */
    @Override
    protected void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions toSet) {
        // An options object that is already of the app's type is kept as it is. A plain one is
        // copied into a new AppRequestOptions, so code that reads the defaults back can rely on
        // that type.
        if (toSet instanceof AppRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(toSet));
        }
    }
}
