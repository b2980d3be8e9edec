/*
 * Worker-thread step of an image load: it decodes the request's path, caches the bitmap, then
 * posts a BitmapDisplayRunnable to the loader's main handler.
 */
package mikey.online;

import android.graphics.Bitmap;

class ImageLoadRunnable implements Runnable {
	final ImageLoader loader;
    ImageRequest bitmapToLoad;

    ImageLoadRunnable(ImageLoader loader, ImageRequest bitmapToLoad) {
    	this.loader = loader;
        this.bitmapToLoad = bitmapToLoad;
    }

    @Override
    public void run() {
        try {
            // Skips the decode when the view was reassigned while this task sat in the queue.
            if (loader.isViewRecycled(bitmapToLoad))
                return;
            Bitmap bmp = loader.loadBitmap(bitmapToLoad.url);
            loader.memoryCache.put(bitmapToLoad.url, bmp);
            // Checked again because the view may have been rebound during the decode; the bitmap
            // stays cached either way.
            if (loader.isViewRecycled(bitmapToLoad))
                return;
            BitmapDisplayRunnable bd = new BitmapDisplayRunnable(loader, bmp, bitmapToLoad);
            loader.mainHandler.post(bd);
        } catch (Throwable th) {
            // Any error is only logged, so the view keeps the blank it got in displayImage.
            th.printStackTrace();
        }
    }
}
