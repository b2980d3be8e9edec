package mikey.mykeyboard.myphotokeyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyKeypadReceiver extends BroadcastReceiver {
	Context context;

	public static void initImageLoader(Context context) {
		com.c.a.b.g config = new com.c.a.b.i(context).a(3).a()
				.a(new com.c.a.a.a.b.c()).a(com.c.a.b.a.e.LIFO).b();
		com.c.a.b.f.a().a(config);
	}

	/**
	 * Opens the boot screen with "boot" set to true. NEW_TASK is required because a receiver's
	 * context is not an Activity.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		Intent it = new Intent(context, StartBootKeypadActivitypink.class);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		it.putExtra("boot", true);
		context.startActivity(it);
		initImageLoader(this.context);
	}
}
