/*
 * Handles the withdrawal history API response. After dismissing the loader, a true flag turns each
 * data element into a map of payment_id, type, coin, amount, min_coin, message and status. Each
 * map is appended to paymentItems, and a new WithDrawAdapter is set on the grid. A literal "null"
 * response or a false flag shows the generic error alert; JSON errors are only printed.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.Log;

import com.price.btg.R;
import com.cyrilix.crypto.MyWithdrawActivity;
import com.cyrilix.crypto.adapter.WithDrawAdapter;
import com.cyrilix.crypto.retrofitapi.RetroApi;
import com.cyrilix.crypto.util.Common;
import com.cyrilix.crypto.util.DialogLoder;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawListResponseCallback implements RetroApi.ApiCallbacks {
    final MyWithdrawActivity withdrawActivity;

    public WithdrawListResponseCallback(MyWithdrawActivity withdrawActivity){

        this.withdrawActivity = withdrawActivity;
    }

    @Override
    public void onSuccess(@NonNull String response) {
        DialogLoder.dismisLoderDialog();
        if (response.equalsIgnoreCase("null")){
            Log.e(MyWithdrawActivity.TAG,"failed");
            Common.alertCommon(withdrawActivity, withdrawActivity.getResources().getString(R.string.common_err_msg));
        }else{
            try {
                Log.e(MyWithdrawActivity.TAG,"Response :"+ response);
                JSONObject jsonObject = new JSONObject(response);
                String flag = jsonObject.getString("flag");
                // The top-level message is required here as well; if it is missing, getString
                // throws before any item is read.
                String message = jsonObject.getString("message");

                if (flag.equalsIgnoreCase("true")){
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    // Appends to paymentItems rather than clearing it, so entries from any earlier
                    // response stay in the list.
                    for (int i = 0; i< jsonArray.length(); i++){
                        // A missing key in any item throws and stops the loop; items already
                        // appended stay, but no adapter is set.
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String payment_id = jsonObject1.getString("payment_id");
                        String type = jsonObject1.getString("type");
                        String coin = jsonObject1.getString("coin");
                        String amount = jsonObject1.getString("amount");
                        String min_coin = jsonObject1.getString("min_coin");
                        // Held as message1 so it does not clash with the top-level message, and
                        // stored under the map key "message".
                        String message1 = jsonObject1.getString("message");
                        String status = jsonObject1.getString("status");

                        HashMap<String, String> itemData = new HashMap<>();
                        itemData.put("payment_id", payment_id);
                        itemData.put("type", type);
                        itemData.put("coin", coin);
                        itemData.put("amount", amount);
                        itemData.put("min_coin", min_coin);
                        itemData.put("message", message1);
                        itemData.put("status", status);

                        withdrawActivity.paymentItems.add(itemData);

                    }
                    // Set once after the loop; on an empty array the adapter still covers whatever
                    // paymentItems already held.
                    withdrawActivity.gridView.setAdapter(new WithDrawAdapter(withdrawActivity,withdrawActivity.paymentItems));

                }else{
                    Common.alertCommon(withdrawActivity, withdrawActivity.getResources().getString(R.string.common_err_msg));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
