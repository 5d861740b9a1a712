/*
 * Handles the wallet-balance API response. When flag is true it writes data.balance into the
 * tvBalance text view. A literal "null" response or a false flag shows the generic error alert.
 * Malformed JSON or a missing key is only printed, leaving the balance text as it was.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.TextView;

import com.price.btg.R;
import com.cyrilix.crypto.MyWalletActivity;
import com.cyrilix.crypto.retrofitapi.RetroApi;
import com.cyrilix.crypto.util.Common;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletBalanceResponseCallback implements RetroApi.ApiCallbacks {
    final MyWalletActivity walletActivity;

    public WalletBalanceResponseCallback(MyWalletActivity walletActivity){

        this.walletActivity = walletActivity;
    }

    @Override
    public void onSuccess(@NonNull String response) {
        if (response.equalsIgnoreCase("null")){
            Log.e(MyWalletActivity.TAG,"failed");
            Common.alertCommon(walletActivity, walletActivity.getResources().getString(R.string.common_err_msg));
        }else {
            try {
                Log.e(MyWalletActivity.TAG,"Response :"+ response);
                JSONObject jsonObject = new JSONObject(response);
                String flag = jsonObject.getString("flag");
                // getString throws when message is absent, so such a reply skips the balance
                // update and is only printed.
                String message = jsonObject.getString("message");

                if (flag.equalsIgnoreCase("true")){
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    // The balance is shown exactly as the server sends it, with no number
                    // formatting.
                    String balance = jsonObject1.getString("balance");
                    ((TextView) walletActivity.findViewById(R.id.tvBalance)).setText(balance);
                }else{
                    Common.alertCommon(walletActivity, walletActivity.getResources().getString(R.string.common_err_msg));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
