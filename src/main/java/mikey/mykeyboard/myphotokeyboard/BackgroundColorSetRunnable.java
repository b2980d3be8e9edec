/*
 * Refreshes the background of the activity held by its BackgroundColorTask owner, then shows a
 * short toast saying the colour was set.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.widget.Toast;

class BackgroundColorSetRunnable implements Runnable {
	final BackgroundColorTask owner;

	BackgroundColorSetRunnable(BackgroundColorTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.activity.refreshBackground();
		Toast.makeText(this.owner.activity.getApplicationContext(),
				"Background Color Successfully Set", Toast.LENGTH_SHORT).show();
	}
}
