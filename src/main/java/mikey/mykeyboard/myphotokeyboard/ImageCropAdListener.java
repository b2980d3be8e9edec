package mikey.mykeyboard.myphotokeyboard;

class ImageCropAdListener extends com.google.android.gms.ads.a_2 {
    final ImageCropActivitypink activity;

    ImageCropAdListener(ImageCropActivitypink imageCropActivitypink) {
        activity = imageCropActivitypink;
    }

    @Override
    public void a() {
        try {
            if (activity.interstitialAd.a()) {
                activity.interstitialAd.b();
            }
        } catch (Exception e) {
        }
        super.a();
    }
}
