/*
 * When the dashboard chart request fails, shows the dashboard's progress bar and hides its chart,
 * the reverse of what a successful render sets. The error details are not used.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyrilix.crypto.DashBoardActivity;

public class DashBoardChartErrorListener implements Response.ErrorListener {
    final DashBoardActivity dashboard;

    public DashBoardChartErrorListener(DashBoardActivity dashboard_) {
        dashboard = dashboard_;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        DashBoardActivity.getProgressBar(dashboard).setVisibility(View.VISIBLE);
        DashBoardActivity.getChart(dashboard).setVisibility(View.INVISIBLE);

    }
}
