package unnamed;

import com.cyrilix.crypto.DashBoardActivity;

import java.util.TimerTask;

/**
 * Timer task that hands interstitialAdd to the activity handler instead of calling it on the timer
 * thread.
 */
public class InterstitialAddTimerTask extends TimerTask
{
    final DashBoardActivity activity;

    public InterstitialAddTimerTask(DashBoardActivity activity) {

        this.activity = activity;

    }

    @Override
    public void run()
    {
        activity.handler.post(new InterstitialAddTimerRunnable(this));

    }

}
