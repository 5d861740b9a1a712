/*
 * Click handler that asks the dashboard to redraw its chart for the one-day range, passing the
 * literal "1day" to dayWiseChart.
 */
package unnamed;

import android.view.View;

import com.cyrilix.crypto.DashBoardActivity;

public class DashBoardOneDayClickListener implements View.OnClickListener {
    final DashBoardActivity activity;

    public DashBoardOneDayClickListener(DashBoardActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.dayWiseChart("1day");
    }
}
