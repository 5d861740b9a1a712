/*
 * Starts an interstitial load only when no ad is showing and none is loaded yet. It first shows a
 * loader dialog, then posts AdLoadDelayedRunnable to run 100 ms later. That runnable calls loadAd.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.cyrilix.crypto.util.AdFullScreen;
import com.cyrilix.crypto.util.DialogLoder;

public final class AdLoadRunnable implements Runnable {
    final Activity activity;
    final AdRequest request;

    public AdLoadRunnable(Activity activity, AdRequest request) {
        this.activity = activity;
        this.request = request;
    }

    public void run() {

        if (!AdFullScreen.isAdopened && !AdFullScreen.mInterstitialAd.isLoaded()) {
            Log.e("Ads", "Request Load");
            try {
                DialogLoder.showLoderDialog(this.activity, true);
                // Handler() binds to the calling thread's Looper, so run must execute on a looper
                // thread. Otherwise the constructor throws, the catch below swallows it, and the
                // loader dialog stays open with no load started.
                new Handler().postDelayed(new AdLoadDelayedRunnable(this), 100);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
