package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.price.btg.R;
import com.cyrilix.crypto.DashBoardActivity;

/**
 * Receives broadcasts carrying a "NetConnectivity" extra and switches the dashboard between its
 * live and offline layouts.
 */
public class NetworkConnectivityReceiver extends BroadcastReceiver {
    final DashBoardActivity dashboard;

    public NetworkConnectivityReceiver(DashBoardActivity dashboard_) {
        super();
        dashboard = dashboard_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // A broadcast without extras throws here, outside the try below.
        String connvalue = intent.getExtras().getString("NetConnectivity");

            try {
                // Values other than "YES" or "NO" leave the screen unchanged. A missing extra
                // gives null, and the resulting exception is caught below.
                if (connvalue.equals("YES")) {
                    // Both timers are stopped before the dashboard reloads. Each one is restarted
                    // only when the activity reports that no timer is present.
                    dashboard.stoptimertask();
                    dashboard.stoptimertaskBannerAdd();
                    DashBoardActivity.getStatusText(dashboard).setText(dashboard.getResources().getText(R.string.main_title));
                    DashBoardActivity.loadDashboard(dashboard);

                    if(DashBoardActivity.getTimer(dashboard) == null) {
                        dashboard.startTimer();
                    }

                    if(DashBoardActivity.getTimerBannerAdd(dashboard) == null)
                    {
                        dashboard.startTimerBannerAdd();
                    }

                } else if (connvalue.equals("NO")) {
                    // Offline: both timers stop, and every data row plus the dollar price is
                    // swapped for its placeholder view.
                    dashboard.stoptimertask();
                    dashboard.stoptimertaskBannerAdd();

                    DashBoardActivity.getStatusText(dashboard).setText(dashboard.getResources().getText(R.string.main_no_connectivity));
                    DashBoardActivity.getRowOne(dashboard).setVisibility(View.GONE);
                    DashBoardActivity.getRowOneAlt(dashboard).setVisibility(View.VISIBLE);
                    DashBoardActivity.getRowTwo(dashboard).setVisibility(View.GONE);
                    DashBoardActivity.getRowTwoAlt(dashboard).setVisibility(View.VISIBLE);
                    DashBoardActivity.getRowThree(dashboard).setVisibility(View.GONE);
                    DashBoardActivity.getRowThreeAlt(dashboard).setVisibility(View.VISIBLE);
                    DashBoardActivity.getRowFour(dashboard).setVisibility(View.GONE);
                    DashBoardActivity.getRowFourAlt(dashboard).setVisibility(View.VISIBLE);
                    DashBoardActivity.getRowFive(dashboard).setVisibility(View.GONE);
                    DashBoardActivity.getRowFiveAlt(dashboard).setVisibility(View.VISIBLE);
                    DashBoardActivity.getRowSix(dashboard).setVisibility(View.GONE);
                    DashBoardActivity.getRowSixAlt(dashboard).setVisibility(View.VISIBLE);
                    DashBoardActivity.getRowSeven(dashboard).setVisibility(View.GONE);
                    DashBoardActivity.getRowSevenAlt(dashboard).setVisibility(View.VISIBLE);
                    DashBoardActivity.getDollarPrice(dashboard).setVisibility(View.GONE);
                    DashBoardActivity.getDollarPlaceholder(dashboard).setVisibility(View.VISIBLE);
                    DashBoardActivity.getRowEight(dashboard).setVisibility(View.GONE);
                    DashBoardActivity.getRowEightAlt(dashboard).setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

}
