/*
 * Declares image loading into an ImageView: plain and circular images with an error resource, and
 * avatars.
 */
package app.api;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(String url, ImageView imageView, int errorRes);

    void loadCircleImage(String url, ImageView imageView, int errorRes);

    void loadAvatar(String url, ImageView imageView);
}
