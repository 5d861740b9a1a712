package unnamed;

import com.cyrilix.crypto.DashBoardActivity;

/**
 * Runnable that calls initiativeAdd on the dashboard. It holds the activity until it runs or is
 * dropped.
 */
public class InitiativeAddRunnable implements Runnable {

    final DashBoardActivity dashboard;

    public InitiativeAddRunnable(DashBoardActivity dashboard_) {
        dashboard = dashboard_;
    }

    @Override
    public void run() {
        dashboard.initiativeAdd();
    }

}
