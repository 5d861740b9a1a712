/*
 * Handles the server reply after a timer task: the loading dialog is dismissed, a literal null
 * reply shows the generic error, a true flag shows a finishing alert with the coins earned, and
 * any other flag shows the server's message.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.Log;

import com.price.btg.R;
import com.cyrilix.crypto.TaskTimerActivity;
import com.cyrilix.crypto.retrofitapi.RetroApi;
import com.cyrilix.crypto.util.Common;
import com.cyrilix.crypto.util.DialogLoder;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskTimerResponseHandler implements RetroApi.ApiCallbacks {
    final TaskTimerActivity activity;
    public TaskTimerResponseHandler (TaskTimerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(@NonNull String response) {
        DialogLoder.dismisLoderDialog();
        if (response.equalsIgnoreCase("null")) {
            Log.e(activity.rewardType, "failed");
            Common.alertCommon(activity, activity.getResources().getString(R.string.common_err_msg));
        } else {
            try {
                JSONObject json = new JSONObject(response);
                String flag = json.getString("flag");
                String msg = json.getString("message");
                if (flag.equalsIgnoreCase("true")) {
                    // E.g. message Done with 5 points shows Done, a line break and 5 Coins Earned.
                    Common.alertFinish(activity, msg + "\n" + activity.points + " Coins Earned.");
                } else {
                    Common.alertCommon(activity, msg);
                }
            } catch (JSONException e) {
                // A malformed reply, or one missing flag or message, is only printed, so no alert
                // follows the dismissed loader.
                e.printStackTrace();
            }
        }
    }
}
