package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' RewardedVideoAd (from MobileAds.getRewardedVideoAdInstance):
 * a load always succeeds a moment later on the main thread (onRewardedVideoAdLoaded); show()
 * opens and starts the video, which then plays to its end: onRewarded with one reward item,
 * then onRewardedVideoAdClosed. A shown video must be loaded anew.
 */
public final class RewardedVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;
    private boolean paused;

    public RewardedVideoAd(Context context) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener adListener) {
        listener = adListener;
    }

    public void loadAd(String id, AdRequest request) {
        adUnitId = id;
        handler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        handler.post(() -> {
            if (listener != null) {
                listener.onRewarded(new RewardItem("coins", 1));
                listener.onRewardedVideoAdClosed();
            }
        });
    }

    public void resume(Context context) {
        paused = false;
    }

    public void pause(Context context) {
        paused = true;
    }

    public void destroy(Context context) {
        listener = null;
    }
}
