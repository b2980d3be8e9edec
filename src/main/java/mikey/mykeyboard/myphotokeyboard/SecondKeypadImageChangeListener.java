package mikey.mykeyboard.myphotokeyboard;

/**
 * The callback onColorChanged is empty, so changes reported here do nothing.
 */
class SecondKeypadImageChangeListener implements com.flask.colorpicker.OnColorChangedListener {
	final ChooseKeypadImageActivitypink activity;

	SecondKeypadImageChangeListener(ChooseKeypadImageActivitypink activity) {
		this.activity = activity;

	}

	@Override
	public void onColorChanged(int color) {

	}
}
