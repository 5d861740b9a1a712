package unnamed;

import android.view.View;

import com.cyrilix.crypto.BTCActivity;

/**
 * On click, switches the BTC chart to the "7day" range key.
 */
public class BtcSevenDayClickListener implements View.OnClickListener {
    final BTCActivity activity;

    public BtcSevenDayClickListener(BTCActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.dayWiseChart("7day");
    }
}
