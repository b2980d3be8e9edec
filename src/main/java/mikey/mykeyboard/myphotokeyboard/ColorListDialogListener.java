/*
 * Handles confirmation in the colour picker dialog. It stores the chosen colour in the activity's
 * selectedColorIndex and calls applyColorChoice(true).
 */
package mikey.mykeyboard.myphotokeyboard;

import android.content.DialogInterface;

class ColorListDialogListener implements com.flask.colorpicker.builder.ColorPickerClickListener {
	final ChooseKeypadImageActivitypink activity;

	ColorListDialogListener(ChooseKeypadImageActivitypink activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int selectedColor,
			Integer[] allColors) {

		// Stored before applyColorChoice is called, so the activity already holds the new colour
		// when that method runs.
		activity.selectedColorIndex = selectedColor;
		activity.applyColorChoice(true);

		StringBuilder sb = null;
		if (allColors != null) {
			for (Integer color : allColors) {
				if (color != null) {
					if (sb == null) {
						sb = new StringBuilder("Color List:");
					}
					sb.append("\r\n#"
							+ Integer.toHexString(color).toUpperCase());
				}
			}
		}

	}
}
