/*
 * Timer tick that posts a ConnectivityUpdateRunnable to the dashboard's handler, so the view work
 * runs on that handler's thread rather than the timer thread.
 */
package unnamed;

import com.cyrilix.crypto.DashBoardActivity;

import java.util.TimerTask;

public class RefreshTimerTask extends TimerTask
{
	final DashBoardActivity activity;

	public RefreshTimerTask(DashBoardActivity activity) {

		this.activity = activity;

	}

	@Override
	public void run() 
	{
		activity.handler.post(new ConnectivityUpdateRunnable(this));

	}

}
