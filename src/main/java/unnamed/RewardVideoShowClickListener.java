/*
 * Shows the rewarded video ad only once it reports loaded; a click before then does nothing, and
 * the ad is fetched from the activity on each check.
 */
package unnamed;

import android.view.View;

import com.cyrilix.crypto.TaskRewardVideoActivity;

public class RewardVideoShowClickListener implements View.OnClickListener {
    final TaskRewardVideoActivity rewardActivity;

    public RewardVideoShowClickListener(TaskRewardVideoActivity rewardActivity){

        this.rewardActivity = rewardActivity;
    }

    @Override
    public void onClick(View v) {
        if (TaskRewardVideoActivity.getRewardedVideoAd(rewardActivity).isLoaded()) {
            TaskRewardVideoActivity.getRewardedVideoAd(rewardActivity).show();
        }
    }
}
