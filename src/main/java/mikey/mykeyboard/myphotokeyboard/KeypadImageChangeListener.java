package mikey.mykeyboard.myphotokeyboard;

/**
 * The callback onColorChanged is empty, so changes reported here do nothing.
 */
class KeypadImageChangeListener implements com.flask.colorpicker.OnColorChangedListener {
	final ChooseKeypadImageActivitypink activity;

	KeypadImageChangeListener(ChooseKeypadImageActivitypink activity) {
		this.activity = activity;

	}

	@Override
	public void onColorChanged(int color) {

	}
}
