package mikey.mykeyboard.myphotokeyboard;

import android.view.View;

/**
 * The popup's rate row: opens this app's store page and closes the popup.
 */
class LangPopupRateListener implements View.OnClickListener {
    final LangLoadActivitypink activity;

    LangPopupRateListener(LangLoadActivitypink langLoadActivitypink) {
        activity = langLoadActivitypink;
    }

    public void onClick(View v) {
        DictionaryStorage.rateApp(activity.getApplicationContext());
        activity.popupWindow.dismiss();
    }
}
