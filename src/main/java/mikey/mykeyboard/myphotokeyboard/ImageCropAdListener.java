package mikey.mykeyboard.myphotokeyboard;

class ImageCropAdListener extends com.google.android.gms.ads.a_2 {
    final ImageCropActivitypink activity;

    ImageCropAdListener(ImageCropActivitypink imageCropActivitypink) {
        activity = imageCropActivitypink;
    }

    @Override
    public void a() {
        try {
            if (activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
            }
        } catch (Exception e) {
        }
        super.a();
    }
}
