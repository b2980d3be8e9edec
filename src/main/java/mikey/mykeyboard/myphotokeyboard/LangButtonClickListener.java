package mikey.mykeyboard.myphotokeyboard;

import android.view.View;

/**
 * The language screen's Done button: the choices are already saved, so it only closes the screen.
 */
class LangButtonClickListener implements View.OnClickListener {
    final LangLoadActivitypink activity;

    LangButtonClickListener(LangLoadActivitypink langLoadActivitypink) {
        activity = langLoadActivitypink;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
