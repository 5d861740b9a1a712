/*
 * A click asks the dashboard to redraw its chart for the "365day" range; the clicked view is not
 * used.
 */
package unnamed;

import android.view.View;

import com.cyrilix.crypto.DashBoardActivity;

public class DashBoardThreeSixtyFiveDayClickListener implements View.OnClickListener {
    final DashBoardActivity dashboard;

    public DashBoardThreeSixtyFiveDayClickListener(DashBoardActivity dashboard_) {
        dashboard = dashboard_;
    }

    @Override
    public void onClick(View view) {
        dashboard.dayWiseChart("365day");
    }
}
