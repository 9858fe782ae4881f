package com.google.android.gms.ads.reward;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ads are fetched or shown,
 * the callbacks of a rewarded video that the app implements.
 */
public interface RewardedVideoAdListener {

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();
}
