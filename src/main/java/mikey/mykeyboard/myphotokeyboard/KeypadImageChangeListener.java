package mikey.mykeyboard.myphotokeyboard;

/**
 * The callback a(int) is empty, so changes reported here do nothing.
 */
class KeypadImageChangeListener implements com.a.a.g {
	final ChooseKeypadImageActivitypink activity;

	KeypadImageChangeListener(ChooseKeypadImageActivitypink activity) {
		this.activity = activity;

	}

	@Override
	public void a(int i) {

	}
}
