/*
 * Click handler that finishes the withdraw activity, closing that screen and returning to the one
 * below it.
 */
package unnamed;

import android.view.View;

import com.cyrilix.crypto.MyWithdrawActivity;

public class WithdrawCloseClickListener implements View.OnClickListener {
    final MyWithdrawActivity withdrawActivity;

    public WithdrawCloseClickListener(MyWithdrawActivity withdrawActivity){

        this.withdrawActivity = withdrawActivity;
    }


    @Override
    public void onClick(View v) {
        withdrawActivity.finish();
    }
}
