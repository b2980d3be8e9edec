/*
 * A TimerTask that checks on each run which app is in the foreground. When that app is the system
 * settings app and this package appears among the enabled input methods, it opens
 * StartHomeActivitypink in a fresh task and cancels itself so it does not fire again. A caller has
 * to schedule it on a java.util.Timer.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import java.util.List;
import java.util.TimerTask;

public class InputMethodChangedReceiver extends TimerTask {
	ActivityManager activityManager;
	Context context;

	public InputMethodChangedReceiver(Context mcontext, boolean config) {
		this.context = mcontext;
		activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
	}

	/**
	 * Matches by searching for the package name in the string form of the enabled list, so any
	 * entry whose text contains the package name counts as enabled.
	 */
	private boolean isKeyboardEnabled(Context ctx) {
		InputMethodManager imm = (InputMethodManager) ctx
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		String keyboardList = imm.getEnabledInputMethodList().toString();
		if (keyboardList.contains(ctx.getPackageName())) {
			return true;
		} else {
			return false;
		}
	}

	// Opens the home screen once the keyboard has been enabled from the system settings.
	@Override
	public void run() {
		String appName;
		try {
			List<ActivityManager.RunningTaskInfo> taskInfo = activityManager
					.getRunningTasks(1);
			if (!taskInfo.isEmpty()) {
				ComponentName componentInfo = taskInfo.get(0).topActivity;
				if (componentInfo.getPackageName().equals(
						context.getPackageName())) {

				} else {

				}
			}
			// From Lollipop on, the first running process name is used; earlier versions read the
			// package of the top task's top activity.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				appName = activityManager.getRunningAppProcesses().get(0).processName;
			} else {
				appName = activityManager.getRunningTasks(1).get(0).topActivity
						.getPackageName();
			}
		} catch (Exception ignore) {
			// If the lookup throws, the task-based read is tried once more. If that also fails,
			// the app is assumed to be settings, so the enabled check still runs.
			try {
				appName = activityManager.getRunningTasks(1).get(0).topActivity
						.getPackageName();
			} catch (Exception e) {
				appName = "com.android.settings";
			}
		}
		if (appName.equals("com.android.settings")) {
			if (isKeyboardEnabled(context)) {
				Intent it = new Intent(context, StartHomeActivitypink.class);
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				context.startActivity(it);
				// Cancelling stops the timer from launching the home screen again on later runs.
				this.cancel();
			}
		}
	}
}
