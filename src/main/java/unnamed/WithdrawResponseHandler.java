/*
 * Handles the server reply to a withdraw request: the loading dialog is dismissed, a literal null
 * reply shows the generic error text, and otherwise the server's message is shown.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.Log;

import com.price.btg.R;
import com.cyrilix.crypto.adapter.WithDrawAdapter;
import com.cyrilix.crypto.retrofitapi.RetroApi;
import com.cyrilix.crypto.util.Common;
import com.cyrilix.crypto.util.DialogLoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawResponseHandler implements RetroApi.ApiCallbacks {
    final WithDrawAdapter adapter;
    public WithdrawResponseHandler (WithDrawAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onSuccess(@NonNull String response) {
        DialogLoder.dismisLoderDialog();
        if (response.equalsIgnoreCase("null")) {
            // The withdraw type serves as the log tag.
            Log.e(adapter.withdrawType, "failed");
            Common.alertCommon(adapter.activity, adapter.activity.getResources().getString(R.string.common_err_msg));
        } else {
            try {
                JSONObject json = new JSONObject(response);
                String flag = json.getString("flag");
                String msg = json.getString("message");
                // Both flag values lead to the same alertCommon call with the server message, so
                // the flag only has to be present for the message to appear.
                if (flag.equalsIgnoreCase("true")) {
                    Common.alertCommon(adapter.activity, msg);
                } else {
                    Common.alertCommon(adapter.activity, msg);
                }
            } catch (JSONException e) {
                // A malformed reply, or one missing flag or message, is only printed and shows no
                // alert.
                e.printStackTrace();
            }
        }
    }

}
