package mikey.online;

import android.content.Context;

import java.io.File;

/**
 * The folder in the app's cache where ImageLoader may keep files.
 */
class FileCache {
    final File cacheDir;

    FileCache(Context context) {
        cacheDir = new File(context.getCacheDir(), "thumbnails");
        cacheDir.mkdirs();
    }
}
