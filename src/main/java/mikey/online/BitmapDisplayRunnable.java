/*
 * Main-thread step of an image load: it shows the decoded bitmap in the request's view unless that
 * view has since been given another path.
 */
package mikey.online;

import android.graphics.Bitmap;

class BitmapDisplayRunnable implements Runnable {
    final ImageLoader loader;
    Bitmap bitmap;
    ImageRequest bitmapToLoad;

    public BitmapDisplayRunnable(ImageLoader loader, Bitmap bitmap,
            ImageRequest bitmapToLoad) {
        this.loader = loader;
        this.bitmap = bitmap;
        this.bitmapToLoad = bitmapToLoad;
    }

    @Override
    public void run() {
        if (loader.isViewRecycled(bitmapToLoad))
            return;
        // A null bitmap from a failed decode sets resource 0, which clears the view instead of
        // leaving an older image.
        if (bitmap != null)
            bitmapToLoad.imageView.setImageBitmap(bitmap);
        else
            bitmapToLoad.imageView.setImageResource(0);
    }
}
