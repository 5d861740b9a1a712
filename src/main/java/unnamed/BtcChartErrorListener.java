/*
 * When the chart request fails, shows the BTC screen's progress bar and hides its chart, the
 * reverse of what a successful render sets; the error itself is not inspected.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyrilix.crypto.BTCActivity;

public class BtcChartErrorListener implements Response.ErrorListener {
    final BTCActivity activity;

    public BtcChartErrorListener(BTCActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        BTCActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
        BTCActivity.getChart(activity).setVisibility(View.INVISIBLE);

    }
}
