/*
 * Pairs the path to load with the view that should show it, passed between runnables.
 */
package mikey.online;

import android.widget.ImageView;

class ImageRequest {
    public String url;
    public ImageView imageView;
	final ImageLoader loader;

    public ImageRequest(ImageLoader loader, String url, ImageView imageView) {
	this.loader = loader;
        this.url = url;
        this.imageView = imageView;
    }
}
