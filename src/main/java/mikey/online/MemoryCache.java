package mikey.online;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Decoded bitmaps by url, shared by ImageLoader's workers and the main thread.
 */
class MemoryCache {
    private final Map<String, Bitmap> bitmaps = Collections.synchronizedMap(new HashMap<String, Bitmap>());

    Bitmap get(String url) {
        return bitmaps.get(url);
    }

    void put(String url, Bitmap bitmap) {
        bitmaps.put(url, bitmap);
    }

    void clear() {
        bitmaps.clear();
    }
}
