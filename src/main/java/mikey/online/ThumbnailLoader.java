package mikey.online;

import android.content.Context;

/**
 * An ImageLoader that falls back to this app's own assets.
 */
public class ThumbnailLoader extends ImageLoader {

    public ThumbnailLoader(Context context) {
        super(context, context.getPackageName());
    }
}
