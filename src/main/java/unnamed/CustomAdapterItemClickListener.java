/*
 * Handles a tap on an offer row by reading that row's values from the adapter's item maps and
 * passing the offer id and points to the adapter's onWithdraw together with an activity class
 * chosen from the row's type.
 */
package unnamed;

import android.view.View;

import com.cyrilix.crypto.TaskRewardVideoActivity;
import com.cyrilix.crypto.TaskTimerActivity;
import com.cyrilix.crypto.adapter.CustomAdapter;

public class CustomAdapterItemClickListener implements View.OnClickListener {

    final CustomAdapter adapter;
    final int position;
    public CustomAdapterItemClickListener (CustomAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        String title = adapter.items.get(position).get("title");
        String type = adapter.items.get(position).get("type");
        String offerID = adapter.items.get(position).get("offer_id");
        String points = adapter.items.get(position).get("point");

        // A type containing google_reward_video picks the reward-video activity; every other type,
        // google_banner included, picks the timer activity. A null type throws here.
        if (type.contains("google_reward_video")) {

            adapter.onWithdraw(TaskRewardVideoActivity.class,offerID,points);
        } else if(type.contains("google_banner")){
            adapter.onWithdraw(TaskTimerActivity.class,offerID,points);

        } else {
            adapter.onWithdraw(TaskTimerActivity.class,offerID,points);
        }
    }
}
