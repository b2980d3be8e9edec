package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener; onAdLoaded() is the "ad loaded" callback. The stand-in
 * never loads an ad, so it is never called.
 */
public class AdListener {

    public void onAdLoaded() {
    }
}
