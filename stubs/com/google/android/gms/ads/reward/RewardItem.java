package com.google.android.gms.ads.reward;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ads are fetched or shown,
 * the reward handed to the listener, with no members, since the app reads none.
 */
public interface RewardItem {
}
