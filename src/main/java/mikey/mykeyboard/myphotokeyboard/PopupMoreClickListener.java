/*
 * Button in the settings activity's popup that opens a web page through an ACTION_VIEW intent and
 * then closes the popup.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PopupMoreClickListener implements View.OnClickListener {
    final KeyboardSettingActivitypink activity;

    PopupMoreClickListener(KeyboardSettingActivitypink keyboardSettingActivitypink) {
        activity = keyboardSettingActivitypink;
    }

    public void onClick(View v) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
            // Reached only when startActivity did not throw; if no app can view the link, the
            // empty catch skips this line and the popup stays open.
            activity.popupWindow.dismiss();
        } catch (ActivityNotFoundException e) {
        }
    }
}
