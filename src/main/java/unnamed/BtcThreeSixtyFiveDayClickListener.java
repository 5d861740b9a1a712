package unnamed;

import android.view.View;

import com.cyrilix.crypto.BTCActivity;

/**
 * On click, switches the BTC chart to the "365day" range key.
 */
public class BtcThreeSixtyFiveDayClickListener implements View.OnClickListener {
    final BTCActivity activity;

    public BtcThreeSixtyFiveDayClickListener(BTCActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.dayWiseChart("365day");
    }
}
