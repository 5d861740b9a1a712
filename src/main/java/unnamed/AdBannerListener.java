package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Listener of the banner set up by AdFullScreen.displayAdMod. The banner shows itself, so a load
 * or a failure is only logged.
 */
public final class AdBannerListener extends AdListener {
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("Ads", "Banner Loaded");
    }

    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("Ads", "Banner Failed :" + errorCode);
    }
}
