package unnamed;

import android.view.View;

import com.cyrilix.crypto.BTCActivity;

/**
 * On click, switches the BTC chart to the "1day" range key.
 */
public class BtcOneDayClickListener implements View.OnClickListener {
    final BTCActivity activity;

    public BtcOneDayClickListener(BTCActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.dayWiseChart("1day");
    }
}
