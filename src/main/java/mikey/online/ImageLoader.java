/*
 * Loads bitmaps by path into ImageViews off the main thread. displayImage records the path each
 * view wants in a weak map, serves memory-cache hits at once, and otherwise queues an
 * ImageLoadRunnable on a five-thread pool. That runnable calls loadBitmap, caches the result and
 * posts a BitmapDisplayRunnable to mainHandler. Both runnables check isViewRecycled against the
 * weak map, so a view reused for another path never shows a stale image. loadBitmap reads the path
 * as a file first and falls back to the assets of the package named in the constructor.
 */
package mikey.online;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    MemoryCache memoryCache = new MemoryCache();
    FileCache fileCache;
    /**
     * Latest path requested per view; weak keys let discarded views drop out, and the map is
     * synchronized because worker threads read it.
     */
    private Map<ImageView, String> pendingViews = Collections
            .synchronizedMap(new WeakHashMap<ImageView, String>());
    ExecutorService executor;
    AssetManager assets;
    Context context;
    /**
     * Bound to the Looper of the thread that builds the loader, so posted displays run there; that
     * thread must have a Looper.
     */
    Handler mainHandler = new Handler();
    PackageManager packageManager;
    Resources remoteResources;
    final int mode;

    public ImageLoader(Context context, String remoteResource) {
        this.mode = Context.MODE_PRIVATE;
        fileCache = new FileCache(context);
        executor = Executors.newFixedThreadPool(5);
        this.context = context;
        this.assets = this.context.getAssets();
        this.packageManager = this.context.getPackageManager();
        try {
            // If the package is not found this stays null, and the asset fallback in loadBitmap
            // then throws inside its try and returns null.
            this.remoteResources = packageManager
                    .getResourcesForApplication(remoteResource);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void displayImage(String url, ImageView imageView) {
        // The view is mapped to url before any load is queued, so the runnable's recycle check
        // treats this request as current.
        pendingViews.put(imageView, url);
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            submitLoad(url, imageView);
            // Blanks the view while loading so a reused view does not keep showing its previous
            // image.
            imageView.setImageResource(0);
        }
    }

    /**
     * Decodes in two passes, a bounds-only pass and then a full decode with inSampleSize 1. A
     * missing file returns null without logging, which sends loadBitmap on to the asset fallback;
     * other I/O errors are logged and also return null.
     */
    private Bitmap decodeFile(File f){
        try {
            //decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream stream1=new FileInputStream(f);
            BitmapFactory.decodeStream(stream1,null,o);
            stream1.close();

            int REQUIRED_SIZE1 = o.outWidth;
            int REQUIRED_SIZE = o.outHeight;

            int scale=1;

            //decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize=scale;
            FileInputStream stream2=new FileInputStream(f);
            Bitmap bitmap=BitmapFactory.decodeStream(stream2, null, o2);
            stream2.close();
            return bitmap;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    private void submitLoad(String url, ImageView imageView) {
        ImageRequest bitmapToLoad = new ImageRequest(this, url, imageView);
        executor.submit(new ImageLoadRunnable(this, bitmapToLoad));
    }

    /**
     * Returns null when neither the file nor the remote package's assets yield a bitmap; the same
     * path string is tried as a file path and then as an asset name.
     */
    Bitmap loadBitmap(String pathToBitmap) {
        File file=new File(pathToBitmap);
        // try the path as a plain file first, then as an asset of the remote package
        Bitmap fromFile = decodeFile(file);
        if(fromFile!=null)
                return fromFile;


        Bitmap bitmap = null;
        try (InputStream stream = this.remoteResources.getAssets().open(pathToBitmap)) {
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (Throwable ex) {
            ex.printStackTrace();
            Log.d("main","ex: "+ex);
            // On OutOfMemoryError the whole memory cache is cleared to free space before later
            // loads.
            if (ex instanceof OutOfMemoryError) {
                memoryCache.clear();
            }
            return null;
        }
        return bitmap;
    }

    /**
     * True when the view now wants a different path or none at all; both runnables use this to
     * drop stale work.
     */
    boolean isViewRecycled(ImageRequest bitmapToLoad) {
        String url = pendingViews.get(bitmapToLoad.imageView);
        if (url == null || !url.equals(bitmapToLoad.url))
            return true;
        else
            return false;
    }
}
