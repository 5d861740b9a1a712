/*
 * A click asks the dashboard to redraw its chart for the "90day" range; the clicked view is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.cyrilix.crypto.DashBoardActivity;

public class DashBoardNinetyDayClickListener implements View.OnClickListener {
    final DashBoardActivity dashboard;

    public DashBoardNinetyDayClickListener(DashBoardActivity dashboard_) {
        dashboard = dashboard_;
    }

    @Override
    public void onClick(View view) {
        dashboard.dayWiseChart("90day");
    }
}
