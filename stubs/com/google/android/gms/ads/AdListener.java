package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ads are fetched or shown,
 * the callbacks of an interstitial that the app overrides.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
