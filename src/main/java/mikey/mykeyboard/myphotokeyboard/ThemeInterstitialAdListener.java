/*
 * Ad callback for the pink single-theme screen: as soon as the interstitial finishes loading, it
 * is shown if it still reports loaded. Any exception from showing it is swallowed, so a failed ad
 * never disturbs the screen.
 */
package mikey.mykeyboard.myphotokeyboard;

/**
 * Shows the interstitial ad once it has loaded.
 */
class ThemeInterstitialAdListener extends com.google.android.gms.ads.AdListener {
    final ApplySingleThemeActivitypink activity;

    ThemeInterstitialAdListener(ApplySingleThemeActivitypink activity) {
        this.activity = activity;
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
