/*
 * Runs on the dashboard's handler after each RefreshTimerTask tick and switches the dashboard
 * between its online and offline states. With a network connection it restores the main title and
 * asks DashBoardActivity to refresh its data. Without one it shows the no-connectivity title and
 * swaps each value text for its placeholder icon.
 */
package unnamed;

import android.view.View;

import com.price.btg.R;
import com.cyrilix.crypto.DashBoardActivity;
import com.cyrilix.crypto.util.Common;

class ConnectivityUpdateRunnable implements Runnable {
                /**
                 * The timer task that posted this runnable; its activity field supplies every view
                 * touched here.
                 */
                final RefreshTimerTask task;

                ConnectivityUpdateRunnable(RefreshTimerTask task){

                    this.task = task;
                }

                @Override
                public void run() {
                    try {
                        // Connectivity is checked again on every run, so the screen follows the
                        // state at the latest tick.
                        if(Common.isNetworkConnected(task.activity.getApplicationContext())){


                            // Restores the title in case an earlier offline tick replaced it with
                            // the no-connectivity text.
                            DashBoardActivity.getHeaderText(task.activity).setText(task.activity.getResources().getText(R.string.main_title));

                             // The title is set before the refresh, so the header already reads
                             // the main title even if refreshData throws into the catch below.
                             DashBoardActivity.refreshData(task.activity);
                        }else {
                            // Offline: hide all values and show their placeholders
                            DashBoardActivity.getHeaderText(task.activity).setText(task.activity.getResources().getText(R.string.main_no_connectivity));
                            DashBoardActivity.getLastValuePriceText(task.activity).setVisibility(View.GONE);
                            DashBoardActivity.getLastValueIcon(task.activity).setVisibility(View.VISIBLE);
                            DashBoardActivity.getBuyPriceText(task.activity).setVisibility(View.GONE);
                            DashBoardActivity.getBuyPriceIcon(task.activity).setVisibility(View.VISIBLE);
                            DashBoardActivity.getVolumePriceText(task.activity).setVisibility(View.GONE);
                            DashBoardActivity.getVolumeIcon(task.activity).setVisibility(View.VISIBLE);
                            DashBoardActivity.getLowPriceText(task.activity).setVisibility(View.GONE);
                            DashBoardActivity.getLowPriceIcon(task.activity).setVisibility(View.VISIBLE);
                            DashBoardActivity.getChangePriceText(task.activity).setVisibility(View.GONE);
                            DashBoardActivity.getChangePriceIcon(task.activity).setVisibility(View.VISIBLE);
                            DashBoardActivity.getHighPriceText(task.activity).setVisibility(View.GONE);
                            DashBoardActivity.getHighPriceIcon(task.activity).setVisibility(View.VISIBLE);
                            DashBoardActivity.getUsdPriceText(task.activity).setVisibility(View.GONE);
                            DashBoardActivity.getUsdPriceIcon(task.activity).setVisibility(View.VISIBLE);

                            // The BTC and current-rate pairs are hidden the same way as the seven
                            // above, nine text/icon pairs in all.
                            DashBoardActivity.getBtcPriceText(task.activity).setVisibility(View.GONE);
                            DashBoardActivity.getBtcPriceIcon(task.activity).setVisibility(View.VISIBLE);
                            DashBoardActivity.getCurrentRatePriceText(task.activity).setVisibility(View.GONE);
                            DashBoardActivity.getCurrentRateIcon(task.activity).setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e)
                    {
                        // Any exception from the view lookups or the refresh is printed and
                        // swallowed, so nothing propagates out of the handler callback.
                        e.printStackTrace();
                    }
                }
            }
