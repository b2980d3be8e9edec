package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request: it carries nothing, as no network call is made.
 */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
