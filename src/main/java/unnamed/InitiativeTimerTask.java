package unnamed;

import com.cyrilix.crypto.DashBoardActivity;

import java.util.TimerTask;

/**
 * Timer task that hands initiativeAdd to the activity handler instead of calling it on the timer
 * thread.
 */
public class InitiativeTimerTask extends TimerTask
{
    final DashBoardActivity activity;

    public InitiativeTimerTask(DashBoardActivity activity) {

        this.activity = activity;

    }

    @Override
    public void run()
    {
        activity.handler.post(new InitiativeAddRunnable2(this));

    }

}
