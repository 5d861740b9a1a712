package unnamed;

import android.view.View;

import com.cyrilix.crypto.BTCActivity;

/**
 * On click, switches the BTC chart to the "180day" range key.
 */
public class BtcOneEightyDayClickListener implements View.OnClickListener {
    final BTCActivity activity;

    public BtcOneEightyDayClickListener(BTCActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.dayWiseChart("180day");
    }
}
