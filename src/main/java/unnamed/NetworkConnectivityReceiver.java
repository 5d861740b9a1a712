/*
 * Reacts to a broadcast whose "NetConnectivity" extra reports the connection state to a
 * DashBoardActivity. On "YES" it stops both timers, restores the main title, reloads market data
 * and starts each timer that then reads as null. On "NO" it stops both timers, shows the
 * no-connectivity title and swaps each price text for its icon. Any other value leaves the screen
 * unchanged, and a null value throws inside the try, where the exception is only printed.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.price.btg.R;
import com.cyrilix.crypto.DashBoardActivity;

public class NetworkConnectivityReceiver extends BroadcastReceiver {
    final DashBoardActivity dashboard;

    public NetworkConnectivityReceiver(DashBoardActivity dashboard_) {
        super();
        dashboard = dashboard_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The intent must carry extras, since this call sits outside the try block.
        String connvalue = intent.getExtras().getString("NetConnectivity");

            try {
                if (connvalue.equals("YES")) {
                    // Stopping both timers before the null checks below means a timer restarts
                    // only when its getter reports null afterwards.
                    dashboard.stoptimertask();
                    dashboard.stoptimertaskBannerAdd();
                    DashBoardActivity.getHeaderText(dashboard).setText(dashboard.getResources().getText(R.string.main_title));
                    DashBoardActivity.runLoadCoinMarket(dashboard);

                    // The null check keeps an existing timer from being replaced by a second one.
                    if(DashBoardActivity.getTimer(dashboard) == null) {
                        dashboard.startTimer();
                    }

                    if(DashBoardActivity.getBannerTimer(dashboard) == null)
                    {
                        dashboard.startTimerBannerAdd();
                    }

                } else if (connvalue.equals("NO")) {
                    dashboard.stoptimertask();
                    dashboard.stoptimertaskBannerAdd();

                    DashBoardActivity.getHeaderText(dashboard).setText(dashboard.getResources().getText(R.string.main_no_connectivity));
                    // Nine text and icon pairs follow, each text set GONE and its icon VISIBLE;
                    // the "YES" branch does not undo this, though RatesCallback shows the BTC pair
                    // again after a good reply.
                    DashBoardActivity.getLastValuePriceText(dashboard).setVisibility(View.GONE);
                    DashBoardActivity.getLastValueIcon(dashboard).setVisibility(View.VISIBLE);
                    DashBoardActivity.getBuyPriceText(dashboard).setVisibility(View.GONE);
                    DashBoardActivity.getBuyPriceIcon(dashboard).setVisibility(View.VISIBLE);
                    DashBoardActivity.getVolumePriceText(dashboard).setVisibility(View.GONE);
                    DashBoardActivity.getVolumeIcon(dashboard).setVisibility(View.VISIBLE);
                    DashBoardActivity.getLowPriceText(dashboard).setVisibility(View.GONE);
                    DashBoardActivity.getLowPriceIcon(dashboard).setVisibility(View.VISIBLE);
                    DashBoardActivity.getChangePriceText(dashboard).setVisibility(View.GONE);
                    DashBoardActivity.getChangePriceIcon(dashboard).setVisibility(View.VISIBLE);
                    DashBoardActivity.getHighPriceText(dashboard).setVisibility(View.GONE);
                    DashBoardActivity.getHighPriceIcon(dashboard).setVisibility(View.VISIBLE);
                    DashBoardActivity.getUsdPriceText(dashboard).setVisibility(View.GONE);
                    DashBoardActivity.getUsdPriceIcon(dashboard).setVisibility(View.VISIBLE);
                    DashBoardActivity.getBtcPriceText(dashboard).setVisibility(View.GONE);
                    DashBoardActivity.getBtcPriceIcon(dashboard).setVisibility(View.VISIBLE);
                    DashBoardActivity.getCurrentRatePriceText(dashboard).setVisibility(View.GONE);
                    DashBoardActivity.getCurrentRateIcon(dashboard).setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

}
