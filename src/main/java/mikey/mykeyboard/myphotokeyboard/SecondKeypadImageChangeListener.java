package mikey.mykeyboard.myphotokeyboard;

/**
 * The callback a(int) is empty, so changes reported here do nothing.
 */
class SecondKeypadImageChangeListener implements com.a.a.g {
	final ChooseKeypadImageActivitypink activity;

	SecondKeypadImageChangeListener(ChooseKeypadImageActivitypink activity) {
		this.activity = activity;

	}

	@Override
	public void a(int i) {

	}
}
