/*
 * Handles the server reply after a reward-video task: the loading dialog is dismissed first, and
 * then one of three alerts is shown, either the generic error, the server's own message, or a
 * finishing alert that adds the coins earned.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.Log;

import com.price.btg.R;
import com.cyrilix.crypto.TaskRewardVideoActivity;
import com.cyrilix.crypto.retrofitapi.RetroApi;
import com.cyrilix.crypto.util.Common;
import com.cyrilix.crypto.util.DialogLoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoResponseHandler implements RetroApi.ApiCallbacks {

    final TaskRewardVideoActivity activity;
    public RewardVideoResponseHandler (TaskRewardVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(@NonNull String response) {
        DialogLoder.dismisLoderDialog();
        // A reply of the literal text null, in any letter case, counts as a failure and shows the
        // generic error.
        if (response.equalsIgnoreCase("null")) {
            Log.e(activity.rewardType, "failed");
            Common.alertCommon(activity, activity.getResources().getString(R.string.common_err_msg));
        } else {
            try {
                JSONObject json = new JSONObject(response);
                String flag = json.getString("flag");
                String msg = json.getString("message");
                // Only a flag of true, in any case, counts as success; e.g. message Done with 10
                // points shows Done, a line break and 10 Coins Earned. through alertFinish.
                if (flag.equalsIgnoreCase("true")) {
                    Common.alertFinish(activity, msg + "\n" + activity.points + " Coins Earned.");
                } else {
                    Common.alertCommon(activity, msg);
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing "flag" or "message" key shows the generic error text.
                e.printStackTrace();
                Common.alertCommon(activity, activity.getResources().getString(R.string.common_err_msg));
            }
        }
    }
}
