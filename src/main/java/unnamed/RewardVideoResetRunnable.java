/*
 * Puts the reward-video play control back in its ready state: clickable, fully opaque, progress
 * bar hidden. It touches views, so it must run on the UI thread.
 */
package unnamed;

import android.view.View;

import com.cyrilix.crypto.TaskRewardVideoActivity;

public class RewardVideoResetRunnable implements Runnable {
    final TaskRewardVideoActivity rewardActivity;

    public RewardVideoResetRunnable(TaskRewardVideoActivity rewardActivity){

        this.rewardActivity = rewardActivity;
    }


    @Override
    public void run() {
        rewardActivity.playImage.setClickable(true);
        rewardActivity.playImage.setAlpha(1.0f);
        rewardActivity.progressBar.setVisibility(View.GONE);
    }
}
