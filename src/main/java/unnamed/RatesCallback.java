/*
 * Handles the Retrofit reply for exchange rates. It reads data.rates from the JSON body and shows
 * the USD rate as a whole-dollar BTC price on the dashboard, or shows the icon when that rate is
 * empty, and then triggers the USD price load. Read and parse errors are printed and skip that
 * load; a transport failure is ignored.
 */
package unnamed;

import android.view.View;

import com.cyrilix.crypto.DashBoardActivity;

import java.io.IOException;
import java.text.DecimalFormat;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RatesCallback implements Callback<ResponseBody> {
    final DashBoardActivity dashboard;

    public RatesCallback(DashBoardActivity dashboard_) {
        dashboard = dashboard_;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // An error status has no body, so its error body is read and fails the parse below.
            String jsonobject = (response.isSuccessful() ? response.body() : response.errorBody()).string();
            JSONObject jo = new JSONObject(jsonobject);
            JSONObject data = jo.getJSONObject("data");
            JSONObject rates = data.getJSONObject("rates");
            // getString throws if "USD" is missing, so the empty check below only catches a
            // present but empty value.
            String usdPrice = rates.getString("USD");
            // The lookup key is the stored country value as text. A missing key gives "".
            String selectedCoutnryid = rates.optString("" + DashBoardActivity.getPreference(dashboard).getCOUNTRY());
            if (usdPrice == null || usdPrice.equals("")) {
                DashBoardActivity.getBtcPriceText(dashboard).setVisibility(View.GONE);
                DashBoardActivity.getBtcPriceIcon(dashboard).setVisibility(View.VISIBLE);
            } else {
                // The "##" pattern drops all decimals using half-even rounding: "6543.5" shows as
                // "$6544" and "6542.5" as "$6542".
                DecimalFormat df2 = new DecimalFormat("##");
                DashBoardActivity.getBtcPriceText(dashboard).setText("$" + df2.format(Double.valueOf(usdPrice)));
                DashBoardActivity.getBtcPriceText(dashboard).setVisibility(View.VISIBLE);
                DashBoardActivity.getBtcPriceIcon(dashboard).setVisibility(View.GONE);
            }
            // runLoadUsdPrice runs only after a fully successful parse.
            DashBoardActivity.runLoadUsdPrice(dashboard);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A network failure leaves the views unchanged and does not call runLoadUsdPrice.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }
}
