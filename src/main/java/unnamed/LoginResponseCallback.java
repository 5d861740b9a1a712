/*
 * Handles the login API's string response. It closes the loading dialog and parses the JSON. On a
 * true flag it stores the user's id, name, email, avatar and membership code in the activity's
 * preferences. It then opens the refer-code screen when the message reports a new registration, or
 * the dashboard otherwise, and closes the login screen. A literal "null" response, a false flag or
 * unreadable JSON each end in an alert instead.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.price.btg.R;
import com.cyrilix.crypto.DashBoardActivity;
import com.cyrilix.crypto.LoginActivity;
import com.cyrilix.crypto.ReferCodeActivity;
import com.cyrilix.crypto.retrofitapi.RetroApi;
import com.cyrilix.crypto.util.Common;
import com.cyrilix.crypto.util.DialogLoder;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseCallback implements RetroApi.ApiCallbacks {
    final LoginActivity loginActivity;

    public LoginResponseCallback(LoginActivity loginActivity){

        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(@NonNull String response) {
        // Dismissed first, so the loader closes on every path, the alert paths included.
        DialogLoder.dismisLoderDialog();
        // A response whose text is "null", in any letter case, counts as a failed call.
        if (response.equalsIgnoreCase("null")){
            Common.alertCommon(loginActivity, loginActivity.getResources().getString(R.string.common_err_msg));
        }else {
            try {
                Log.e(LoginActivity.TAG,"Res :"+ response);
                JSONObject jsonObject = new JSONObject(response);
                // getString throws JSONException when flag or message is absent, which lands in
                // the catch and shows the generic error.
                String flag = jsonObject.getString("flag");
                String message = jsonObject.getString("message");

                if (flag.equalsIgnoreCase("true")){

                    // Every field read from data is required; one missing key aborts into the
                    // catch before any preference is written.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                    String user_id = jsonObject1.getString("user_id");
                    String app_master_id = jsonObject1.getString("app_master_id");
                    String membership_code = jsonObject1.getString("membership_code");
                    String name = jsonObject1.getString("name");
                    String email = jsonObject1.getString("email");
                    String mobile = jsonObject1.getString("mobile");
                    String avatar = jsonObject1.getString("avatar");
                    String status = jsonObject1.getString("status");
                    String google_id = jsonObject1.getString("google_id");
                    String device_id = jsonObject1.getString("device_id");
                    String created_at = jsonObject1.getString("created_at");
                    String updated_at = jsonObject1.getString("updated_at");

                    // Preferences are written before the device check, so the user data is saved
                    // even when that check fails below.
                    loginActivity.preference.setUserID(user_id);
                    loginActivity.preference.setUserName(name);
                    loginActivity.preference.setUserEmail(email);
                    loginActivity.preference.setUserImage(avatar);
                    loginActivity.preference.setUserCode(membership_code);

                    Log.e(LoginActivity.TAG,"name :"+ name);
                    // A screen change happens only when device_id passes both comparisons;
                    // otherwise the user stays on the login screen with an alert.
                    if (!device_id.equalsIgnoreCase("") && !device_id.equalsIgnoreCase("000000000000000")){
                        // The exact server message, compared ignoring case, picks the first-time
                        // refer-code flow over the dashboard.
                        if (message.equalsIgnoreCase("Register successfully")){
                            Intent intent = new Intent(loginActivity, ReferCodeActivity.class);
                            loginActivity.startActivity(intent);
                            loginActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            loginActivity.finish();
                            // finish() only schedules the close, so this preference write still
                            // runs after it.
                            loginActivity.preference.setUserLoginSuccess("true");
                        }else{
                            Intent intent = new Intent(loginActivity, DashBoardActivity.class);
                            loginActivity.startActivity(intent);
                            loginActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            loginActivity.finish();
                            loginActivity.preference.setUserLoginSuccess("true");
                        }
                    }else {
                        Common.alertCommon(loginActivity,"Make sure you are using real device for this application.");
                    }
                }else{
                    // A false flag still expects a data object with an email, which is quoted in
                    // the alert; if either is missing the catch shows the plain error instead.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    String email = jsonObject1.getString("email");
                    Common.alertCommon(loginActivity, loginActivity.getResources().getString(R.string.common_err_msg)+"\n"+" Please login with "+"your previous email - " + email);

                }
            } catch (JSONException e) {
                e.printStackTrace();
                Common.alertCommon(loginActivity, loginActivity.getResources().getString(R.string.common_err_msg));
            }
        }
    }
}
