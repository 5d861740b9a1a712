package unnamed;

import com.cyrilix.crypto.DashBoardActivity;

/**
 * Runnable that calls interstitialAdd on the dashboard. It holds the activity until it runs or is
 * dropped.
 */
public class InterstitialAddRunnable implements Runnable {

    final DashBoardActivity dashboard;

    public InterstitialAddRunnable(DashBoardActivity dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void run() {
        dashboard.interstitialAdd();
    }

}
