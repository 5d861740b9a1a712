/*
 * Handles the wallet offers API response and fills the activity's grid. After dismissing the
 * loader, a true flag shows the grid and turns each data element into a map of offer_id, type,
 * title, point, status and description. Each map is appended to walletItems, and a new
 * CustomAdapter is set over that list. A literal "null" response or a false flag shows the
 * empty-data layout instead; only the "null" case also alerts.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.price.btg.R;
import com.cyrilix.crypto.MyWalletActivity;
import com.cyrilix.crypto.adapter.CustomAdapter;
import com.cyrilix.crypto.retrofitapi.RetroApi;
import com.cyrilix.crypto.util.Common;
import com.cyrilix.crypto.util.DialogLoder;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletOffersResponseCallback implements RetroApi.ApiCallbacks {
    final MyWalletActivity walletActivity;

    public WalletOffersResponseCallback(MyWalletActivity walletActivity){

        this.walletActivity = walletActivity;
    }

    @Override
    public void onSuccess(@NonNull String response) {
        DialogLoder.dismisLoderDialog();
        if (response.equalsIgnoreCase("null")){
            Log.e(MyWalletActivity.TAG,"failed");
            Common.alertCommon(walletActivity, walletActivity.getResources().getString(R.string.common_err_msg));
            walletActivity.emptyDataLayout.setVisibility(View.VISIBLE);
            walletActivity.gridView.setVisibility(View.GONE);
        }else {
            try {
                Log.e(MyWalletActivity.TAG,"Response :"+ response);
                JSONObject jsonObject = new JSONObject(response);
                String flag = jsonObject.getString("flag");
                String message = jsonObject.getString("message");

                if (flag.equalsIgnoreCase("true")){
                    // The grid is shown before parsing, so a failure in the array stays on a
                    // visible grid with no new adapter.
                    walletActivity.emptyDataLayout.setVisibility(View.GONE);
                    walletActivity.gridView.setVisibility(View.VISIBLE);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Items are appended, not replacing earlier ones, so walletItems keeps
                    // whatever it already held; an empty array gives an adapter over that existing
                    // list.
                    for (int i = 0; i< jsonArray.length(); i++){
                        // All six keys are required; a missing one throws and stops the loop,
                        // leaving this response's earlier items in walletItems with no adapter
                        // set.
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String offer_id = jsonObject1.getString("offer_id");
                        String title = jsonObject1.getString("title");
                        String type = jsonObject1.getString("type");
                        String point = jsonObject1.getString("point");
                        String status = jsonObject1.getString("status");
                        String description = jsonObject1.getString("description");

                        HashMap<String, String> itemData = new HashMap<>();
                        itemData.put("offer_id", offer_id);
                        itemData.put("type", type);
                        itemData.put("title", title);
                        itemData.put("point", point);
                        itemData.put("status", status);
                        itemData.put("description", description);

                        walletActivity.walletItems.add(itemData);

                    }
                    // Built once after the loop, so the grid sees every item appended above.
                    walletActivity.gridView.setAdapter(new CustomAdapter(walletActivity,walletActivity.walletItems));

                }else{
                    walletActivity.emptyDataLayout.setVisibility(View.VISIBLE);
                    walletActivity.gridView.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
