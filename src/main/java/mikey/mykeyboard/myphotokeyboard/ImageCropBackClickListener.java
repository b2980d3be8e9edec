/*
 * Click handler that forwards a tap on the image-crop screen's back control to the activity's
 * onBackPressed.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.View;

class ImageCropBackClickListener implements View.OnClickListener {
    final ImageCropActivitypink activity;

    ImageCropBackClickListener(ImageCropActivitypink imageCropActivitypink) {
        activity = imageCropActivitypink;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
