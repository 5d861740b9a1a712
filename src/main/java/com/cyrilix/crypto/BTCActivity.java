/*
 * Shows the live price screen for one coin: a rank and USD price from a coin-market call, and a
 * history line chart for a chosen range of 1, 7, 30, 90, 180 or 365 days. onCreate sets up the
 * views and the request queue, starts the market call through Retrofit, and loads the one-day
 * chart. Each tab tap goes to dayWiseChart, which marks that tab and calls loadChart to send a
 * Volley request. Chart replies and errors go to listener objects that get this activity, and they
 * reach its private views and preference through the static getters at the end of the class.
 */
package com.cyrilix.crypto;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.ads.AdView;
import com.price.btg.R;
import com.cyrilix.crypto.retrofitapi.ApiInterface;
import com.cyrilix.crypto.util.AdFullScreen;
import com.cyrilix.crypto.util.SharedPreference;
import com.cyrilix.crypto.util.StaticData;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CoinMarketCallback;
import unnamed.ChartRequest;
import unnamed.BtcOneDayClickListener;
import unnamed.BtcSevenDayClickListener;
import unnamed.BtcThirtyDayClickListener;
import unnamed.BtcNinetyDayClickListener;
import unnamed.BtcOneEightyDayClickListener;
import unnamed.BtcThreeSixtyFiveDayClickListener;
import unnamed.BtcChartResponseListener;
import unnamed.BtcChartErrorListener;

public class BTCActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Hidden by loadChart while a request runs; the chart listeners reach it through getChart.
     */
    private LineChart chart;
    /**
     * Reached from outside the class only through getChartPrice and getChartTime.
     */
    private TextView chartPrice, chartTime;
    private TextView currentRank,currentPrice;
    private SharedPreference preference;
    /**
     * Made visible by loadChart when a chart request starts; getProgressBar gives other code
     * access to it.
     */
    private ProgressBar progressBar;
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btc);

        preference = new SharedPreference(BTCActivity.this);
        chart = (LineChart) findViewById(R.id.chart);
        chartPrice = (TextView) findViewById(R.id.tvChartPrice);
        chartTime = (TextView) findViewById(R.id.tvChartTime);
        progressBar = (ProgressBar) findViewById(R.id.ivProgress);

        currentRank = (TextView) findViewById(R.id.txt_current_rank);
        currentPrice = (TextView) findViewById(R.id.txt_current_rate_price);
        // One request queue serves every chart load of this screen; it stops in onDestroy.
        queue = Volley.newRequestQueue(getApplicationContext());

        // Both calls need the views found above. onChartSetClick also needs the queue, because its
        // first step loads a chart.
        fetchCoinMarket();
        onChartSetClick();
        HideFooterButton();
        AdView adView = (AdView) findViewById(R.id.adView);
        AdFullScreen.displayAdMod(BTCActivity.this, adView);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }
    }

    public void HideFooterButton() {
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from KitKat (API 19), so older devices just
        // hide the navigation bar. Newer ones also keep it hidden after a swipe brings it back for
        // a moment.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View view = this.getWindow().getDecorView();
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        queue.stop();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void fetchCoinMarket() {
        try {
            // The Retrofit call is asynchronous, so rank and price stay unset until its callback
            // runs. An OutOfMemoryError raised while the client is built or the call is queued is
            // only printed, and the screen goes on without those two values.
            ApiInterface apiService = StaticData.getClient().create(ApiInterface.class);
            apiService.CoinMarketBTC().enqueue(new CoinMarketCallback(BTCActivity.this));

        }catch (OutOfMemoryError error){
            error.printStackTrace();
        }
    }

    /**
     * The response must be a JSON array, and only its first object is read. An empty array,
     * invalid JSON, or a first object that lacks any of the fourteen keys read below throws
     * JSONException. That exception skips both setText calls, so the old text stays on screen.
     */
    public void onSetUICoinDeatails(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            JSONObject jobj = jsonArray.getJSONObject(0);

            String id = jobj.getString("id");
            String name = jobj.getString("name");
            String symbol = jobj.getString("symbol");
            String rank = jobj.getString("rank");
            String price_usd = jobj.getString("price_usd");
            String price_btc = jobj.getString("price_btc");
            String _24h_volume_usd = jobj.getString("24h_volume_usd");
            String market_cap_usd = jobj.getString("market_cap_usd");
            String available_supply = jobj.getString("available_supply");
            String total_supply = jobj.getString("total_supply");
            String percent_change_1h = jobj.getString("percent_change_1h");
            String percent_change_24h = jobj.getString("percent_change_24h");
            String percent_change_7d = jobj.getString("percent_change_7d");
            String last_updated = jobj.getString("last_updated");

            currentRank.setText(rank);
            // The price string is shown as it arrives, with a dollar sign in front; for example
            // "6500.12" becomes "$6500.12".
            currentPrice.setText("$"+price_usd);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    int darkColor = -15066598;
    public int lightColor = -467705;
    TextView oneDayTab, sevenDayTab, thirtyDayTab, ninetyDayTab, oneEightyDayTab, threeSixtyFiveDayTab;

    /**
     * The six tab fields must be assigned before dayWiseChart runs, because every branch there
     * sets the background of all six tabs. Calling it earlier would throw NullPointerException.
     */
    public void onChartSetClick() {
        oneDayTab = (TextView) findViewById(R.id.tv1day);
        sevenDayTab = (TextView) findViewById(R.id.tv7day);
        thirtyDayTab = (TextView) findViewById(R.id.tv30day);
        ninetyDayTab = (TextView) findViewById(R.id.tv90day);
        oneEightyDayTab = (TextView) findViewById(R.id.tv180day);
        threeSixtyFiveDayTab = (TextView) findViewById(R.id.tv365day);

        dayWiseChart("1day");
        oneDayTab.setOnClickListener(new BtcOneDayClickListener(BTCActivity.this));
        sevenDayTab.setOnClickListener(new BtcSevenDayClickListener(BTCActivity.this));
        thirtyDayTab.setOnClickListener(new BtcThirtyDayClickListener(BTCActivity.this));
        ninetyDayTab.setOnClickListener(new BtcNinetyDayClickListener(BTCActivity.this));
        oneEightyDayTab.setOnClickListener(new BtcOneEightyDayClickListener(BTCActivity.this));
        threeSixtyFiveDayTab.setOnClickListener(new BtcThreeSixtyFiveDayClickListener(BTCActivity.this));
    }

    /**
     * The comparison ignores case, so "7DAY" works like "7day". A string that matches none of the
     * six ranges does nothing: no request is sent and the tab highlight stays as it was. Each
     * branch marks one tab as selected and resets the other five, so exactly one tab looks
     * selected after any valid call.
     */
    public void dayWiseChart(String day) {
        if (day.equalsIgnoreCase("1day")) {
            loadChart("1day");
            oneDayTab.setBackgroundResource(R.drawable.round_selected_chart);
            sevenDayTab.setBackgroundResource(R.drawable.round_default_chart);
            thirtyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            ninetyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            oneEightyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            threeSixtyFiveDayTab.setBackgroundResource(R.drawable.round_default_chart);
        } else if (day.equalsIgnoreCase("7day")) {
            loadChart("7day");
            oneDayTab.setBackgroundResource(R.drawable.round_default_chart);
            sevenDayTab.setBackgroundResource(R.drawable.round_selected_chart);
            thirtyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            ninetyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            oneEightyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            threeSixtyFiveDayTab.setBackgroundResource(R.drawable.round_default_chart);
        } else if (day.equalsIgnoreCase("30day")) {
            loadChart("30day");
            oneDayTab.setBackgroundResource(R.drawable.round_default_chart);
            sevenDayTab.setBackgroundResource(R.drawable.round_default_chart);
            thirtyDayTab.setBackgroundResource(R.drawable.round_selected_chart);
            ninetyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            oneEightyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            threeSixtyFiveDayTab.setBackgroundResource(R.drawable.round_default_chart);
        } else if (day.equalsIgnoreCase("90day")) {
            loadChart("90day");
            oneDayTab.setBackgroundResource(R.drawable.round_default_chart);
            sevenDayTab.setBackgroundResource(R.drawable.round_default_chart);
            thirtyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            ninetyDayTab.setBackgroundResource(R.drawable.round_selected_chart);
            oneEightyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            threeSixtyFiveDayTab.setBackgroundResource(R.drawable.round_default_chart);
        } else if  (day.equalsIgnoreCase("180day")) {
            loadChart("180day");
            oneDayTab.setBackgroundResource(R.drawable.round_default_chart);
            sevenDayTab.setBackgroundResource(R.drawable.round_default_chart);
            thirtyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            ninetyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            oneEightyDayTab.setBackgroundResource(R.drawable.round_selected_chart);
            threeSixtyFiveDayTab.setBackgroundResource(R.drawable.round_default_chart);
        } else if (day.equalsIgnoreCase("365day")) {
            loadChart("365day");
            oneDayTab.setBackgroundResource(R.drawable.round_default_chart);
            sevenDayTab.setBackgroundResource(R.drawable.round_default_chart);
            thirtyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            ninetyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            oneEightyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            threeSixtyFiveDayTab.setBackgroundResource(R.drawable.round_selected_chart);
        }
    }

    private void loadChart(String day){

        // The chart stays hidden while the spinner shows. Making them visible again is left to the
        // response and error listeners.
        progressBar.setVisibility(View.VISIBLE);
        chart.setVisibility(View.INVISIBLE);

        // The range string goes into the path unchanged; for example, "30day" gives
        // ".../history/30day/" followed by StaticData.BTC_Code.
        String request_url = "http://www.coincap.io/history/" + day + "/" + StaticData.BTC_Code;
        // A load still running for another tab is cancelled, so its late reply cannot replace
        // this range's chart.
        queue.cancelAll(BTCActivity.this);
        StringRequest chartRequest = new ChartRequest(BTCActivity.this, Request.Method.GET,request_url, new BtcChartResponseListener(BTCActivity.this), new BtcChartErrorListener(BTCActivity.this));
        // The tag has to match the object passed to cancelAll above, or a later tab change could
        // not cancel this request.
        chartRequest.setTag(BTCActivity.this);
        // The initial timeout is 3000 ms, with one retry. Volley grows the timeout by itself times
        // the 1.0 multiplier, so the retry waits up to 6000 ms before the error listener fires.
        chartRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1.0f));
        queue.add(chartRequest);
    }

    /**
     * Long.parseLong throws NumberFormatException if the text is not a whole number of epoch
     * milliseconds. The Calendar uses the device's default time zone, and the pattern gives a
     * 12-hour clock with AM/PM. For example, "86400000" on a UTC device gives "02 Jan 1970 12:00
     * AM".
     */
    public String getDate(String milliSeconds) {
        long milliseconds = Long.parseLong(milliSeconds);

        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(milliseconds);
        String day =  DateFormat.format("dd MMM yyyy hh:mm a", calendar).toString();
        return day;
    }

    /**
     * These static getters take the activity as a parameter and hand its private fields to the
     * listener and request classes, which hold only a BTCActivity reference.
     */
    public static ProgressBar getProgressBar(BTCActivity activity){
        return activity.progressBar;
    }

    public static LineChart getChart(BTCActivity activity){
        return activity.chart;
    }

    public static SharedPreference getPreference(BTCActivity activity){
        return activity.preference;
    }

    public static TextView getChartPrice(BTCActivity activity){
        return activity.chartPrice;
    }

    public static TextView getChartTime(BTCActivity activity){
        return activity.chartTime;
    }
}
