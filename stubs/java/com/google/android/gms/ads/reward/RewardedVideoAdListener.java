package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads' RewardedVideoAdListener: the callbacks of a RewardedVideoAd.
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
