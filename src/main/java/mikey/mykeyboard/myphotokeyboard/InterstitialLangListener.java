/*
 * Shows the language screen's interstitial as soon as its load finishes.
 */
package mikey.mykeyboard.myphotokeyboard;

/**
 * Shows the language screen's interstitial once it has loaded.
 */
class InterstitialLangListener extends com.google.android.gms.ads.AdListener {
    final LangLoadActivitypink activity;

    InterstitialLangListener(LangLoadActivitypink langLoadActivitypink) {
        activity = langLoadActivitypink;
    }

    @Override
    public void onAdLoaded() {
        // Any failure while showing the ad is swallowed, so the language screen carries on without
        // the ad.
        try {
            if (activity.adInterstitial.isLoaded()) {
                activity.adInterstitial.show();
            }
        } catch (Exception e) {
        }
        super.onAdLoaded();
    }
}
