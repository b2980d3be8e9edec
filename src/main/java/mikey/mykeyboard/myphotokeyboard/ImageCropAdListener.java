/*
 * Ad callback for the image-crop screen: once the activity's interstitial ad finishes loading it
 * is shown, and any exception from showing it is ignored.
 */
package mikey.mykeyboard.myphotokeyboard;

class ImageCropAdListener extends com.google.android.gms.ads.AdListener {
    final ImageCropActivitypink activity;

    ImageCropAdListener(ImageCropActivitypink imageCropActivitypink) {
        activity = imageCropActivitypink;
    }

    @Override
    public void onAdLoaded() {
        try {
            if (activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
            }
        } catch (Exception e) {
        }
        super.onAdLoaded();
    }
}
