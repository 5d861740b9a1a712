/*
 * Once posted, starts loading the shared interstitial ad with the request held by the posting
 * AdLoadRunnable.
 */
package unnamed;

import com.cyrilix.crypto.util.AdFullScreen;

class AdLoadDelayedRunnable implements Runnable {
    final AdLoadRunnable loader;

    AdLoadDelayedRunnable(AdLoadRunnable loader) {
        this.loader = loader;
    }

    public void run() {
        AdFullScreen.mInterstitialAd.loadAd(this.loader.request);
    }
}
