/*
 * Broadcast receiver that, on any intent it receives, starts StartBootKeypadActivitypink in a new
 * task with the "boot" extra set to true, and then initializes the shared image loader singleton.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyKeypadReceiver extends BroadcastReceiver {
	Context context;

	/**
	 * Loader setup: thread priority 3, one cached size per image in memory, MD5-based disk file
	 * names, and LIFO processing so the newest requests load first.
	 */
	public static void initImageLoader(Context context) {
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()).tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).build();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		Intent it = new Intent(context, StartBootKeypadActivitypink.class);
		// NEW_TASK is needed because a receiver's context is not an activity.
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		it.putExtra("boot", true);
		context.startActivity(it);
		initImageLoader(this.context);
	}
}
