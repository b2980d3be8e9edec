package mikey.mykeyboard.myphotokeyboard;

/**
 * Shows the language screen's interstitial once it has loaded.
 */
class InterstitialLangListener extends com.google.android.gms.ads.a_2 {
    final LangLoadActivitypink activity;

    InterstitialLangListener(LangLoadActivitypink langLoadActivitypink) {
        activity = langLoadActivitypink;
    }

    @Override
    public void a() {
        try {
            if (activity.adInterstitial.isLoaded()) {
                activity.adInterstitial.show();
            }
        } catch (Exception e) {
        }
        super.a();
    }
}
