/*
 * Click handler that finishes the reward-video activity, returning to the screen below it.
 */
package unnamed;

import android.view.View;

import com.cyrilix.crypto.TaskRewardVideoActivity;

public class RewardVideoCloseClickListener implements View.OnClickListener {
    final TaskRewardVideoActivity rewardActivity;

    public RewardVideoCloseClickListener(TaskRewardVideoActivity rewardActivity){

        this.rewardActivity = rewardActivity;
    }

    @Override
    public void onClick(View v) {
        rewardActivity.finish();
    }
}
