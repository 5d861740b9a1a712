/*
 * Click handler that asks the dashboard to redraw its chart for the seven-day range, passing the
 * literal "7day" to dayWiseChart.
 */
package unnamed;

import android.view.View;

import com.cyrilix.crypto.DashBoardActivity;

public class DashBoardSevenDayClickListener implements View.OnClickListener {
    final DashBoardActivity activity;

    public DashBoardSevenDayClickListener(DashBoardActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dayWiseChart("7day");
    }
}
