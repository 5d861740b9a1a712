package unnamed;

import android.view.View;

import com.price.btg.R;
import com.cyrilix.crypto.DashBoardActivity;
import com.cyrilix.crypto.util.Common;

/**
 * Posted on each refresh tick: it refreshes the dashboard when online, otherwise swaps every value
 * for its placeholder.
 */
class ConnectivityUpdateRunnable implements Runnable {
                final RefreshTimerTask task;

                ConnectivityUpdateRunnable(RefreshTimerTask task){

                    this.task = task;
                }

                @Override
                public void run() {
                    try {
                        // Connectivity is checked on every tick, so the screen recovers by itself
                        // once the network returns.
                        if(Common.isNetworkConnected(task.activity.getApplicationContext())){


                            // The title is reset before refreshing, which clears an earlier
                            // offline message at once.
                            DashBoardActivity.getTitleText(task.activity).setText(task.activity.getResources().getText(R.string.main_title));

                             DashBoardActivity.refreshData(task.activity);
                        }else {
                            // Offline: hide all values and show their placeholders
                            DashBoardActivity.getTitleText(task.activity).setText(task.activity.getResources().getText(R.string.main_no_connectivity));
                            // Each value view is paired with a placeholder. A new stat needs its
                            // own hide and show pair here too.
                            DashBoardActivity.getFirstStatText(task.activity).setVisibility(View.GONE);
                            DashBoardActivity.getFirstStatPlaceholder(task.activity).setVisibility(View.VISIBLE);
                            DashBoardActivity.getSecondStatText(task.activity).setVisibility(View.GONE);
                            DashBoardActivity.getSecondStatPlaceholder(task.activity).setVisibility(View.VISIBLE);
                            DashBoardActivity.getThirdStatText(task.activity).setVisibility(View.GONE);
                            DashBoardActivity.getThirdStatPlaceholder(task.activity).setVisibility(View.VISIBLE);
                            DashBoardActivity.getFourthStatText(task.activity).setVisibility(View.GONE);
                            DashBoardActivity.getFourthStatPlaceholder(task.activity).setVisibility(View.VISIBLE);
                            DashBoardActivity.getFifthStatText(task.activity).setVisibility(View.GONE);
                            DashBoardActivity.getFifthStatPlaceholder(task.activity).setVisibility(View.VISIBLE);
                            DashBoardActivity.getRateText(task.activity).setVisibility(View.GONE);
                            DashBoardActivity.getRatePlaceholder(task.activity).setVisibility(View.VISIBLE);

                            DashBoardActivity.getSixthStatText(task.activity).setVisibility(View.GONE);
                            DashBoardActivity.getSixthStatPlaceholder(task.activity).setVisibility(View.VISIBLE);
                            DashBoardActivity.getConvertedText(task.activity).setVisibility(View.GONE);
                            DashBoardActivity.getConvertedPlaceholder(task.activity).setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e)
                    {
                        // Any exception is only logged and never leaves this runnable, so it
                        // cannot reach the handler.
                        e.printStackTrace();
                    }
                }
            }
