/*
 * Handles the refer-code API response. After closing the loading dialog, a true flag opens the
 * dashboard and finishes the refer-code screen. A literal "null" response, a false flag, or JSON
 * without flag or message each show the generic error alert and leave the user on this screen.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.price.btg.R;
import com.cyrilix.crypto.DashBoardActivity;
import com.cyrilix.crypto.ReferCodeActivity;
import com.cyrilix.crypto.retrofitapi.RetroApi;
import com.cyrilix.crypto.util.Common;
import com.cyrilix.crypto.util.DialogLoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferCodeResponseCallback implements RetroApi.ApiCallbacks {
    final ReferCodeActivity referActivity;

    public ReferCodeResponseCallback(ReferCodeActivity referActivity){

        this.referActivity = referActivity;
    }

    @Override
    public void onSuccess(@NonNull String response) {
        // Dismissed before any branch, so the loader closes whatever the response holds.
        DialogLoder.dismisLoderDialog();
        if (response.equalsIgnoreCase("null")){
            Log.e(ReferCodeActivity.TAG,"failed");
            Common.alertCommon(referActivity, referActivity.getResources().getString(R.string.common_err_msg));
        }else{
            try {
                JSONObject jsonObject = new JSONObject(response);
                String flag = jsonObject.getString("flag");
                // getString throws when message is absent, so such a reply takes the catch path
                // even when flag is true.
                String message = jsonObject.getString("message");

                if (flag.equalsIgnoreCase("true")){
                    Intent intent = new Intent(referActivity, DashBoardActivity.class);
                    referActivity.startActivity(intent);
                    referActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    referActivity.finish();
                }else {
                    Common.alertCommon(referActivity, referActivity.getResources().getString(R.string.common_err_msg));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Common.alertCommon(referActivity, referActivity.getResources().getString(R.string.common_err_msg));
            }
        }
    }
}
