package unnamed;

import android.view.View;

import com.cyrilix.crypto.BTCActivity;

/**
 * On click, switches the BTC chart to the "30day" range key.
 */
public class BtcThirtyDayClickListener implements View.OnClickListener {
    final BTCActivity activity;

    public BtcThirtyDayClickListener(BTCActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.dayWiseChart("30day");
    }
}
