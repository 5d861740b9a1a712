/*
 * Retrofit callback for the rate request on the dashboard. It re-enables the refresh button and
 * restores the title, then reads the body as JSON. It looks up the rate under data.rates, keyed by
 * the stored country preference. That rate fills the USD price text. Multiplied by the activity's
 * price value, it fills the current-rate text and is saved, rounded, to preferences. Empty or
 * unreadable values show the placeholder icons instead.
 */
package unnamed;

import android.view.View;

import com.price.btg.R;
import com.cyrilix.crypto.DashBoardActivity;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.MathContext;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RateResponseCallback implements Callback<ResponseBody> {
    final DashBoardActivity activity;

    public RateResponseCallback(DashBoardActivity activity){

        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


        try {
            // The refresh button stops animating and is re-enabled before any parsing, so a bad
            // body cannot leave it disabled.
            DashBoardActivity.getRefreshButton(activity).clearAnimation();
            DashBoardActivity.getRefreshButton(activity).setEnabled(true);

            DashBoardActivity.getHeaderText(activity).setText(activity.getResources().getText(R.string.main_title));
            // The body is read once into a string and cannot be read again after this. An error
            // status has no body, so its error body is read and fails the parse below.
            String resRate = (response.isSuccessful() ? response.body() : response.errorBody()).string();
            JSONObject jsonObjectRate = new JSONObject(resRate);
            JSONObject jsonObjectData = jsonObjectRate.getJSONObject("data");
            JSONObject jsonObjectRates = jsonObjectData.getJSONObject("rates");
            // The country preference becomes the key; getString throws JSONException when that key
            // is missing, and then the views below take their placeholders.
            String coinPrice = jsonObjectRates.getString(DashBoardActivity.getPreference(activity).getCOUNTRY()+"");

            // An empty rate string keeps the text hidden and the placeholder icon shown.
            if (coinPrice != null && !(coinPrice.equals(""))){
                DashBoardActivity.getUsdPriceText(activity).setVisibility(View.VISIBLE);
                DashBoardActivity.getUsdPriceText(activity).setText(coinPrice);
                DashBoardActivity.getUsdPriceIcon(activity).setVisibility(View.GONE);

            }else {
                DashBoardActivity.getUsdPriceText(activity).setVisibility(View.GONE);
                DashBoardActivity.getUsdPriceIcon(activity).setVisibility(View.VISIBLE);
            }


            if (coinPrice != null && !(coinPrice.equals(""))) {

                // Converted value = coin amount * current rate
                DashBoardActivity.finalValue1 = Double.valueOf(DashBoardActivity.getPriceUsd(activity)) * Double.valueOf(coinPrice);
                // The same product is computed again with BigDecimal at unlimited precision, for
                // the stored value. Example: price 0.5 and rate 3.123456789 give 1.5617283945, and
                // the CEILING rounding to eight places stores 1.56172840.
                BigDecimal bigValue = new BigDecimal(DashBoardActivity.getPriceUsd(activity));
                BigDecimal bigRate = new BigDecimal(coinPrice);
                BigDecimal mul = bigRate.multiply(bigValue, MathContext.UNLIMITED);
                BigDecimal round = mul.setScale(8, BigDecimal.ROUND_CEILING);
                DashBoardActivity.getPreference(activity).setCOUNTRY_CURRENT_RATE(round+"");
                DashBoardActivity.getCurrentRatePriceText(activity).setVisibility(View.VISIBLE);
                // The display uses the double product, not the rounded BigDecimal, formatted to
                // two decimals in the default locale; the example above shows 1.56.
                DashBoardActivity.getCurrentRatePriceText(activity).setText(String.format("%.2f",  DashBoardActivity.finalValue1));
                DashBoardActivity.getCurrentRateIcon(activity).setVisibility(View.GONE);


            }else {
                DashBoardActivity.getCurrentRatePriceText(activity).setVisibility(View.GONE);
                DashBoardActivity.getCurrentRateIcon(activity).setVisibility(View.VISIBLE);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            // Any JSON failure, a missing country key included, puts both rate views back to their
            // placeholders; an IOException only logs.
            e.printStackTrace();
            DashBoardActivity.getUsdPriceText(activity).setVisibility(View.GONE);
            DashBoardActivity.getUsdPriceIcon(activity).setVisibility(View.VISIBLE);
            DashBoardActivity.getCurrentRatePriceText(activity).setVisibility(View.GONE);
            DashBoardActivity.getCurrentRateIcon(activity).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // On a transport failure the call is cancelled and no view is changed.
        call.cancel();
    }
}
