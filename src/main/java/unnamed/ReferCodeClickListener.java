/*
 * Click handler that starts the refer-code request by calling getReferCodeCall on the refer-code
 * activity.
 */
package unnamed;

import android.view.View;

import com.cyrilix.crypto.ReferCodeActivity;

public class ReferCodeClickListener implements View.OnClickListener {
    final ReferCodeActivity referActivity;

    public ReferCodeClickListener(ReferCodeActivity referActivity){

        this.referActivity = referActivity;
    }



    @Override
    public void onClick(View v) {
        referActivity.getReferCodeCall();

    }
}
