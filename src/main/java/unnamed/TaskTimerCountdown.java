/*
 * Runs the timer task's countdown: each tick sets the arc progress bar to the activity's counter
 * and then increments that counter, and on finish the bar is marked Done, the interstitial is
 * shown if loaded, and userVisitOffer is called.
 */
package unnamed;

import android.os.CountDownTimer;
import android.util.Log;

import com.cyrilix.crypto.TaskTimerActivity;

public class TaskTimerCountdown extends CountDownTimer{

    final TaskTimerActivity activity;
    public TaskTimerCountdown (TaskTimerActivity activity, long millisInFuture, long countDownInterval){
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The bar shows the counter from before the increment, so the first tick shows the
        // counter's starting value.
        TaskTimerActivity.getArcProgressBar(activity).setProgress(activity.counter);
        activity.counter++;
    }

    @Override
    public void onFinish() {
        TaskTimerActivity.getArcProgressBar(activity).setProgressDesc("Done");
        if(TaskTimerActivity.getInterstitialAd(activity).isLoaded()){
            TaskTimerActivity.getInterstitialAd(activity).show();
        } else{
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        activity.userVisitOffer();

    }
}
