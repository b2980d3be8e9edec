/*
 * Dialog click listener that holds the activity but does nothing on a click; any closing of the
 * dialog comes from the dialog itself.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.content.DialogInterface;

class EmptyDialogClickListener implements android.content.DialogInterface.OnClickListener {
	final ChooseKeypadImageActivitypink activity;

	EmptyDialogClickListener(ChooseKeypadImageActivitypink activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
