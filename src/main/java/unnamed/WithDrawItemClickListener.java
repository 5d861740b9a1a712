/*
 * Handles a tap on a payment option row: a row whose status is false only shows a notice, while
 * any other row opens the adapter's withdraw dialog with the row's type and payment id.
 */
package unnamed;

import android.view.View;

import com.cyrilix.crypto.adapter.WithDrawAdapter;
import com.cyrilix.crypto.util.Common;

public class WithDrawItemClickListener implements View.OnClickListener {
    final WithDrawAdapter adapter;
    final int position;
    public WithDrawItemClickListener (WithDrawAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The comparison ignores case, so FALSE and False also block the option.
        if(adapter.items.get(position).get("status").equalsIgnoreCase("false")){
            Common.alertCommon(adapter.activity,"In-short time open this payment option after you can redeem your coin.");
        } else {
            String type = adapter.items.get(position).get("type");
            String payment_id = adapter.items.get(position).get("payment_id");
            adapter.showDialog(adapter.activity, type, payment_id);
        }

    }
   }
