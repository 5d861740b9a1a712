/*
 * Click handler that finishes the wallet activity, closing the wallet screen and returning to the
 * one below it.
 */
package unnamed;

import android.view.View;

import com.cyrilix.crypto.MyWalletActivity;

public class WalletCloseClickListener implements View.OnClickListener {
    final MyWalletActivity walletActivity;

    public WalletCloseClickListener(MyWalletActivity walletActivity){

        this.walletActivity = walletActivity;
    }

    @Override
    public void onClick(View v) {
        walletActivity.finish();
    }
}
