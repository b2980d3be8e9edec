package mikey.mykeyboard.myphotokeyboard;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The popup's more row: opens the developer's store page in a browser and closes the popup.
 */
class LangPopupMoreListener implements View.OnClickListener {
    final LangLoadActivitypink activity;

    LangPopupMoreListener(LangLoadActivitypink langLoadActivitypink) {
        activity = langLoadActivitypink;
    }

    public void onClick(View v) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
            activity.popupWindow.dismiss();
        } catch (Exception e) {
        }
    }
}
