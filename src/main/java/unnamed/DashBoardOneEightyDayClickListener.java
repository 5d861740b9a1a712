/*
 * A click asks the dashboard to redraw its chart for the "180day" range; the clicked view is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.cyrilix.crypto.DashBoardActivity;

public class DashBoardOneEightyDayClickListener implements View.OnClickListener {
    final DashBoardActivity dashboard;

    public DashBoardOneEightyDayClickListener(DashBoardActivity dashboard_) {
        dashboard = dashboard_;
    }

    @Override
    public void onClick(View view) {
        dashboard.dayWiseChart("180day");
    }
}
