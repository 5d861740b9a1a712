/*
 * Ties the interstitial's lifecycle to the loader dialog and the shared isAdopened flag. A
 * successful load shows the ad immediately. Every other callback closes the dialog.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.cyrilix.crypto.util.AdFullScreen;
import com.cyrilix.crypto.util.DialogLoder;

public final class AdStateListener extends AdListener {
    public void onAdClosed() {
        super.onAdClosed();
        AdFullScreen.isAdopened = false;
        DialogLoder.dismisLoderDialog();
    }

    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        DialogLoder.dismisLoderDialog();
    }

    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        DialogLoder.dismisLoderDialog();
    }

    public void onAdOpened() {
        super.onAdOpened();
        // While this is true, AdLoadRunnable requests no new ad. onAdClosed clears it.
        AdFullScreen.isAdopened = true;
        DialogLoder.dismisLoderDialog();
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        // The loader dialog stays up here and is dismissed by onAdOpened or onAdFailedToLoad.
        AdFullScreen.showInterstitial();
    }
}
