package unnamed;

import android.view.View;

import com.cyrilix.crypto.BTCActivity;

/**
 * On click, switches the BTC chart to the "90day" range key.
 */
public class BtcNinetyDayClickListener implements View.OnClickListener {
    final BTCActivity activity;

    public BtcNinetyDayClickListener(BTCActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.dayWiseChart("90day");
    }
}
