/*
 * Handles the version-check reply for the dashboard. It always dismisses the loader first. A body
 * of "null", in any letter case, or a "flag" other than "true" shows the common error alert.
 * Otherwise it stores the reply's refer coin, version and add counter in preferences and offers an
 * update when the server version differs from the installed version name. JSON problems are only
 * printed and show no alert.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.util.Log;

import com.price.btg.R;
import com.cyrilix.crypto.DashBoardActivity;
import com.cyrilix.crypto.retrofitapi.RetroApi;
import com.cyrilix.crypto.util.Common;
import com.cyrilix.crypto.util.DialogLoder;

import org.json.JSONException;
import org.json.JSONObject;

public class DashBoardVersionCallback implements RetroApi.ApiCallbacks {
    final DashBoardActivity dashboard;

    public DashBoardVersionCallback(DashBoardActivity dashboard_) {
        dashboard = dashboard_;
    }

    @Override
    public void onSuccess(@NonNull String response) {
        DialogLoder.dismisLoderDialog();

        if (response.equalsIgnoreCase("null")) {
            Log.e("Dashboard", "failed");
            Common.alertCommon(dashboard, dashboard.getResources().getString(R.string.common_err_msg));
        } else {
            try {

                JSONObject jo_res = new JSONObject(response);
                // getString throws when "flag" or "message" is missing, so such a reply goes to
                // the JSONException catch without any alert.
                String flag = jo_res.getString("flag");
                String message = jo_res.getString("message");
                if (flag.equalsIgnoreCase("true")) {
                    JSONObject jo_version = jo_res.getJSONObject("data");
                    String refer_coin = jo_version.getString("refer_coin");
                    String version = jo_version.getString("version");
                    String addCounter = jo_version.getString("add_counter");

                    // Preferences are written before the package lookup, so they are kept even if
                    // that lookup fails.
                    DashBoardActivity.getPreference(dashboard).setAddCounter(addCounter);
                    DashBoardActivity.getPreference(dashboard).setReferCoin(refer_coin);
                    DashBoardActivity.getPreference(dashboard).setVersion(version);
                    PackageManager manager = null;
                    try {
                        manager = dashboard.getPackageManager();
                        PackageInfo info = manager.getPackageInfo(dashboard.getPackageName(), 0);
                        String app_version = info.versionName;
                        // The comparison is on text and ignores case: "1.2" against "1.2.0" counts
                        // as different and prompts the update alert.
                        if (!version.equalsIgnoreCase(app_version)) {
                            Common.alertUpdateApp(dashboard, "Update " + version + " is available to download.\nDownloading the latest update and " +
                                    "you will get the latest features.");
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // The app's own package not being found is only printed; no update alert
                        // is shown.
                        e.printStackTrace();
                    }
                } else {
                    Common.alertCommon(dashboard, dashboard.getResources().getString(R.string.common_err_msg));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
