/*
 * Startup screen that picks the next screen to open. onCreate goes fullscreen and, once
 * ACCESS_NETWORK_STATE is granted here or in onRequestPermissionsResult, posts a start runnable
 * after 500 ms when online or a next runnable after splashDelay when offline. The static run
 * methods let those runnables and the rate callbacks call resolveCountry, onSplashEnd and
 * routeAfterRates. In the currency chain, resolveCountry picks a country code, getCurrencySymbol
 * stores its currency code and name, and fetchBtcData requests rates. routeAfterRates then opens
 * the dashboard or the login screen and finishes.
 */
package com.cyrilix.crypto;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.price.btg.R;
import com.cyrilix.crypto.retrofitapi.ApiInterface;
import com.cyrilix.crypto.retrofitapi.RetroApi;
import com.cyrilix.crypto.util.Common;
import com.cyrilix.crypto.util.SharedPreference;
import com.cyrilix.crypto.util.StaticData;

import java.util.Currency;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BtcDataCallback;
import unnamed.SplashDelayedNextRunnable;
import unnamed.SplashDelayedStartRunnable;
import unnamed.SplashNextRunnable;
import unnamed.SplashStartRunnable;
import unnamed.UsdDataCallback;

public class SplashActivity extends AppCompatActivity {

    /**
     * Offline delay in milliseconds; the online path uses a fixed 500 ms instead.
     */
    private static int splashDelay = 1500;
    private boolean finishOnResume = false;
    String logTag = "Spalsh";
    String countryCode;
    private String currencyName;
    private String currencyCode;
    private String countryRate;
    private SplashActivity splashActivity;
    RetroApi retroApi;
    private SharedPreference preference;

    // Give the runnables and rate callbacks in unnamed access to the private steps.
    public static void runResolveCountry(SplashActivity activity) {
        activity.resolveCountry();
    }

    public static void runSplashEnd(SplashActivity activity) {
        activity.onSplashEnd();
    }

    public static void runRouteAfterRates(SplashActivity activity, String baseData) {
        activity.routeAfterRates(baseData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Same object as this; used as the Intent context when opening LoginActivity.
        splashActivity = this;

        retroApi = new RetroApi(this);
        preference = new SharedPreference(this);

        // When the permission is not yet granted, nothing is posted here;
        // onRequestPermissionsResult posts the delayed runnable after the user grants it.
        if (isStoragePermissionGranted()) {
            if (Common.isNetworkConnected(this)) {
                new Handler().postDelayed(new SplashStartRunnable(this), 500);
            } else {
                new Handler().postDelayed(new SplashNextRunnable(this), splashDelay);
            }
        }
    }

    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // ACCESS_NETWORK_STATE is a normal permission granted at install, so this check
            // normally passes and no dialog is shown.
            if (checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_NETWORK_STATE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked and the request code is ignored; an empty array, as on
        // a cancelled request, posts nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (Common.isNetworkConnected(this)) {
                new Handler().postDelayed(new SplashDelayedStartRunnable(this), 500);
            } else {
                new Handler().postDelayed(new SplashDelayedNextRunnable(this), splashDelay);
            }
        }
    }

    private void resolveCountry() {

        // A non-empty stored value takes priority over SIM and locale; getCurrencySymbol later
        // writes the currency code under this same key.
        if (!preference.getCOUNTRY().equalsIgnoreCase("")){
            getCurrencySymbol(preference.getCOUNTRY().toUpperCase());
        } else {
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            // With a SIM the network country is used, so "de" becomes "DE"; without one, the
            // default locale's country. An empty network country falls back to the locale in
            // getCurrencySymbol.
            if (tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
                countryCode = tm.getNetworkCountryIso();
                getCurrencySymbol(countryCode.toUpperCase());
            } else {
                countryCode = Locale.getDefault().getCountry();
                getCurrencySymbol(countryCode.toUpperCase());
            }
        }
    }

    public void getCurrencySymbol(String currentCountryISO) {

        try {
            // Example: "DE" gives Locale("", "DE"), currency code "EUR" and, in an English locale,
            // display name "Euro", saved as COUNTRY and COUNTRY_FULL. A null or empty code uses
            // the default locale's country instead.
            if (currentCountryISO != null && !currentCountryISO.equals("")) {
                String currency = Currency.getInstance(new Locale("", currentCountryISO)).getCurrencyCode();
                String currencyFull = Currency.getInstance(new Locale("", currentCountryISO)).getDisplayName();
                preference.setCOUNTRY_FULL(currencyFull);
                preference.setCOUNTRY(currency);
            } else {
                String currentCountryISOs = Locale.getDefault().getCountry();
                String currency = Currency.getInstance(new Locale("", currentCountryISOs)).getCurrencyCode();
                String currencyFull = Currency.getInstance(new Locale("", currentCountryISOs)).getDisplayName();

                preference.setCOUNTRY_FULL(currencyFull);
                preference.setCOUNTRY(currency);

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Rates are requested whether or not a currency was saved.
        loadRates();
    }

    private void loadRates() {
        fetchBtcData();
    }

    private void fetchBtcData() {
        ApiInterface apiInterface = StaticData.getClient().create(ApiInterface.class);
        // enqueue is asynchronous; BtcDataCallback receives this activity and continues from
        // there.
        apiInterface.GetDataBTC().enqueue(new BtcDataCallback(this));
    }


    private void routeAfterRates(String baseData) {
        // The stored flag is the string "true", compared ignoring case; any other value, including
        // empty, takes the login path.
        if (preference.getUserLoginSuccess().equalsIgnoreCase("true")) {
            Intent intent = new Intent(this, DashBoardActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        } else {
            try {
                // Expects {"data":{"rates":{...}}} keyed by the stored currency code, so COUNTRY
                // "EUR" reads data.rates.EUR. A missing key throws before startActivity, so the
                // login screen opens only when that rate exists.
                JSONObject jsonObject = new JSONObject(baseData);
                JSONObject data = jsonObject.getJSONObject("data");
                JSONObject jsonObject5 = data.getJSONObject("rates");
                 countryRate = jsonObject5.getString(""+preference.getCOUNTRY());
                startActivity(new Intent(splashActivity, LoginActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void onSplashEnd() {
        // Without rates, routes as routeAfterRates does: dashboard when signed in, else login.
        if (preference.getUserLoginSuccess().equalsIgnoreCase("true")) {
            startActivity(new Intent(this, DashBoardActivity.class));
        } else {
            startActivity(new Intent(splashActivity, LoginActivity.class));
        }
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (finishOnResume) {
            finishOnResume = false;
            finish();
        }

    }

    public void getDataUSD() {
        ApiInterface apiInterface = StaticData.getClient().create(ApiInterface.class);
        // Same client pattern as fetchBtcData, for the USD data; the answer goes to
        // UsdDataCallback.
        apiInterface.GetDataUSD().enqueue(new UsdDataCallback(this));
    }

}
