/*
 * Skipping the refer code goes straight to the dashboard with a fade transition and finishes the
 * refer-code activity, so Back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.price.btg.R;
import com.cyrilix.crypto.DashBoardActivity;
import com.cyrilix.crypto.ReferCodeActivity;

public class ReferSkipClickListener implements View.OnClickListener {
    final ReferCodeActivity referActivity;

    public ReferSkipClickListener(ReferCodeActivity referActivity){

        this.referActivity = referActivity;
    }



    @Override
    public void onClick(View v) {
        Intent intent = new Intent(referActivity, DashBoardActivity.class);
        referActivity.startActivity(intent);
        referActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        referActivity.finish();
    }
}
