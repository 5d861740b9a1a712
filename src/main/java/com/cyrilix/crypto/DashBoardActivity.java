/*
 * Drives the main price screen for one coin. It fills the price, change, volume and supply fields
 * from a market-data request, draws a price-history chart for a chosen range, and hosts a side
 * drawer of menu actions. onCreate starts MyService and sends the app-master request, then binds
 * the views. When online it calls refreshData; when offline it shows icons in place of every
 * value. Last, it requests the one-day chart. onSetUICoinDeatails parses a market JSON reply into
 * the fields and then chains the BTC rate request. Two java.util.Timer fields, one for refreshes
 * and one for interstitial ads every 45 seconds, are started by onResume and refreshData only when
 * null, and are cancelled and nulled in onPause, onDestroy and refreshData. Chart loads share one
 * request queue and are tagged with the activity, so picking a new range cancels the previous
 * load.
 */
package com.cyrilix.crypto;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cyrilix.crypto.retrofitapi.RetroApi;
import com.cyrilix.crypto.service.MyService;
import com.cyrilix.crypto.util.AdFullScreen;
import com.cyrilix.crypto.util.Common;
import com.cyrilix.crypto.util.DialogLoder;
import com.cyrilix.crypto.util.SharedPreference;
import com.cyrilix.crypto.util.StaticData;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.NetworkConnectivityReceiver;
import unnamed.DashBoardThirtyDayClickListener;
import unnamed.DashBoardNinetyDayClickListener;
import unnamed.DashBoardOneEightyDayClickListener;
import unnamed.DashBoardThreeSixtyFiveDayClickListener;
import unnamed.DashBoardChartResponseListener;
import unnamed.DashBoardChartErrorListener;
import unnamed.DashBoardStringRequest;
import unnamed.DashBoardVersionCallback;
import unnamed.InterstitialAddRunnable;
import unnamed.CoinMarketCallback;
import unnamed.RatesCallback;
import unnamed.RateResponseCallback;
import unnamed.RefreshTimerTask;
import unnamed.InterstitialAddTimerTask;
import unnamed.DashBoardOneDayClickListener;
import unnamed.DashBoardSevenDayClickListener;

public class DashBoardActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created while the activity is constructed, which happens on the main thread, so anything
     * posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler();
    TextView oneDayTab, sevenDayTab, thirtyDayTab, ninetyDayTab, oneEightyDayTab, threeSixtyFiveDayTab;
    RetroApi retroApi;
    /**
     * Set only by onSetUICoinDeatails when the reply has a non-empty price_usd, and read through
     * getPriceUsd. It stays null until the first such reply arrives.
     */
    private String priceUsd;
    private TextView btcText, btcPriceText, usdPriceText;
    private ImageView btcPriceIcon, usdPriceIcon, currentRateIcon, lastValueIcon, buyPriceIcon, volumeIcon, highPriceIcon, lowPriceIcon, changePriceIcon;
    private DrawerLayout drawerLayout;
    private Animation rotateAnimation;
    private TextView changePriceText, changeLabel, highPriceText, highLabel, lowPriceText, lowLabel, usdText, currentRatePriceText, currentRankText, headerText, currentRateText, lastValueText, lastValuePriceText, volumePriceText, volumeText, buyText, buyPriceText, countryText;
    private Timer timer, bannerTimer;
    private TimerTask timerTask, bannerTimerTask;
    private LinearLayout leftDrawer;
    private SharedPreference preference;
    private ImageView refreshButton, calculatorButton;
    private BroadcastReceiver networkReceiver, updateReceiver;
    private AdView adView;

    /**
     * Keeps the first onResume from reloading market data. onCreate's refreshData has already
     * loaded it, so that first resume only sets this flag. Each later resume, with an ad view and
     * a network, calls loadCoinMarket.
     */
    private boolean resumed = false;
    /**
     * Set when the country label is tapped. The next loadCoinMarket, usually run from onResume on
     * return from the currency search, shows an interstitial, puts icons over the USD and
     * current-rate values, and clears this flag.
     */
    private boolean countryChanged = false;
    /**
     * When true, the next onResume clears it and finishes the activity.
     */
    private boolean finishRequested = false;
    /**
     * Static, so it is shared by every instance and outlives this one. loadCoinMarket sets it to
     * true on each call.
     */
    public static boolean clickLoad = false;
    /**
     * Opaque ARGB colour values; the leading 0xFF is full alpha.
     */
    int darkColor = 0xFF1A1A1A;
    public int lightColor = 0xFFF8DD07;

    /**
     * Static doubles that start at 0 and are shared with any class that reads them; nothing in
     * this class writes them.
     */
    public static double finalValue = 0;
    public static double finalValue1 = 0;

    private LineChart chart;
    private TextView chartPriceText, chartTimeText;
    private ProgressBar progressBar;
    private RequestQueue requestQueue;

    // Accessors used by the listener, callback and timer classes in the unnamed package.
    public static ProgressBar getProgressBar(DashBoardActivity activity) {
        return activity.progressBar;
    }

    public static LineChart getChart(DashBoardActivity activity) {
        return activity.chart;
    }

    public static TextView getChartPriceText(DashBoardActivity activity) {
        return activity.chartPriceText;
    }

    public static TextView getChartTimeText(DashBoardActivity activity) {
        return activity.chartTimeText;
    }

    public static TextView getHeaderText(DashBoardActivity activity) {
        return activity.headerText;
    }

    public static void runLoadCoinMarket(DashBoardActivity activity) {
        activity.loadCoinMarket();
    }

    public static Timer getTimer(DashBoardActivity activity) {
        return activity.timer;
    }

    public static Timer getBannerTimer(DashBoardActivity activity) {
        return activity.bannerTimer;
    }

    public static TextView getLastValuePriceText(DashBoardActivity activity) {
        return activity.lastValuePriceText;
    }

    public static ImageView getLastValueIcon(DashBoardActivity activity) {
        return activity.lastValueIcon;
    }

    public static TextView getBuyPriceText(DashBoardActivity activity) {
        return activity.buyPriceText;
    }

    public static ImageView getBuyPriceIcon(DashBoardActivity activity) {
        return activity.buyPriceIcon;
    }

    public static TextView getVolumePriceText(DashBoardActivity activity) {
        return activity.volumePriceText;
    }

    public static ImageView getVolumeIcon(DashBoardActivity activity) {
        return activity.volumeIcon;
    }

    public static TextView getLowPriceText(DashBoardActivity activity) {
        return activity.lowPriceText;
    }

    public static ImageView getLowPriceIcon(DashBoardActivity activity) {
        return activity.lowPriceIcon;
    }

    public static TextView getChangePriceText(DashBoardActivity activity) {
        return activity.changePriceText;
    }

    public static ImageView getChangePriceIcon(DashBoardActivity activity) {
        return activity.changePriceIcon;
    }

    public static TextView getHighPriceText(DashBoardActivity activity) {
        return activity.highPriceText;
    }

    public static ImageView getHighPriceIcon(DashBoardActivity activity) {
        return activity.highPriceIcon;
    }

    public static TextView getUsdPriceText(DashBoardActivity activity) {
        return activity.usdPriceText;
    }

    public static ImageView getUsdPriceIcon(DashBoardActivity activity) {
        return activity.usdPriceIcon;
    }

    public static TextView getBtcPriceText(DashBoardActivity activity) {
        return activity.btcPriceText;
    }

    public static ImageView getBtcPriceIcon(DashBoardActivity activity) {
        return activity.btcPriceIcon;
    }

    public static TextView getCurrentRatePriceText(DashBoardActivity activity) {
        return activity.currentRatePriceText;
    }

    public static ImageView getCurrentRateIcon(DashBoardActivity activity) {
        return activity.currentRateIcon;
    }

    public static SharedPreference getPreference(DashBoardActivity activity) {
        return activity.preference;
    }

    public static void runLoadUsdPrice(DashBoardActivity activity) {
        activity.loadUsdPrice();
    }

    public static ImageView getRefreshButton(DashBoardActivity activity) {
        return activity.refreshButton;
    }

    public static String getPriceUsd(DashBoardActivity activity) {
        return activity.priceUsd;
    }

    /**
     * Static overload that takes the activity. Java resolves refreshData(activity) to this method
     * and refreshData() to the private instance method, because the parameter lists differ.
     */
    public static void refreshData(DashBoardActivity activity) {
        activity.refreshData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must exist before initViews, whose onSetPrifilePic reads the stored user fields from it.
        preference = new SharedPreference(DashBoardActivity.this);

        // Looked up here so that onChartSetClick, which runs last, can hand them to loadChartData
        // through its first dayWiseChart call.
        chart = (LineChart) findViewById(R.id.chart);
        chartPriceText = (TextView) findViewById(R.id.tvChartPrice);
        chartTimeText = (TextView) findViewById(R.id.tvChartTime);
        progressBar = (ProgressBar) findViewById(R.id.ivProgress);

        // Must be created before getAppMasterCall below, which sends its request through it.
        retroApi = new RetroApi(DashBoardActivity.this);
        // One request queue serves every chart load of this screen; it stops in onDestroy.
        requestQueue = Volley.newRequestQueue(getApplicationContext());


        // A failure to start the service is only logged, and the screen still builds. onDestroy
        // stops the same service.
        try {
            Intent intent = new Intent(DashBoardActivity.this, MyService.class);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        getAppMasterCall();

        // Both calls must come before the connectivity branch, because both branches write to
        // fields that bindViews assigns. Otherwise the writes would throw NullPointerException,
        // which the catch would only log.
        initViews();
        bindViews();
        if (Common.isNetworkConnected(this)) {
        }
        try {
            // The offline branch hides every value text and shows its icon, the same state
            // refreshData sets when there is no network.
            if (Common.isNetworkConnected(this)) {
                headerText.setText(getResources().getText(R.string.main_title));
                refreshData();
            } else {
                headerText.setText(getResources().getText(R.string.main_no_connectivity));
                lastValuePriceText.setVisibility(View.GONE);
                lastValueIcon.setVisibility(View.VISIBLE);
                buyPriceText.setVisibility(View.GONE);
                buyPriceIcon.setVisibility(View.VISIBLE);
                volumePriceText.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.VISIBLE);
                lowPriceText.setVisibility(View.GONE);
                lowPriceIcon.setVisibility(View.VISIBLE);
                changePriceText.setVisibility(View.GONE);
                changePriceIcon.setVisibility(View.VISIBLE);
                highPriceText.setVisibility(View.GONE);
                highPriceIcon.setVisibility(View.VISIBLE);
                usdPriceText.setVisibility(View.GONE);
                usdPriceIcon.setVisibility(View.VISIBLE);
                btcPriceText.setVisibility(View.GONE);
                btcPriceIcon.setVisibility(View.VISIBLE);
                currentRatePriceText.setVisibility(View.GONE);
                currentRateIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs last. It finds the six range tabs, requests the one-day chart and attaches a
        // listener to each tab.
        onChartSetClick();

    }

    private void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        leftDrawer = (LinearLayout) findViewById(R.id.left_drawer1);
        // Locked closed, the user cannot open the drawer with a swipe. openDrawer in onClickAbout
        // still opens it, because the lock only blocks user gestures.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


        // Fills the drawer header with the stored user details, so it needs preference, which
        // onCreate assigns earlier.
        onSetPrifilePic();
    }

    private void bindViews() {
        // The medium face goes on the header, rank, current-rate value and country label. The
        // light face goes on the other labels and values.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/bloggermedium.ttf");
        Typeface typeface1 = Typeface.createFromAsset(getAssets(), "fonts/bloggerlight.ttf");

        headerText = (TextView) findViewById(R.id.txt_head);
        headerText.setTypeface(typeface);

        refreshButton = (ImageView) findViewById(R.id.img_btn_refresh);
        refreshButton.setOnClickListener(this);
        // loadCoinMarket starts this animation on the refresh button. setFillAfter keeps the
        // button at the animation's end state once it finishes.
        rotateAnimation = AnimationUtils.loadAnimation(DashBoardActivity.this, R.anim.rotate);
        rotateAnimation.setFillAfter(true);

        currentRankText = (TextView) findViewById(R.id.txt_current_rank);
        currentRankText.setTypeface(typeface);

        btcPriceIcon = (ImageView) findViewById(R.id.img_btc_price);
        btcPriceText = (TextView) findViewById(R.id.txt_btc_price);
        btcPriceText.setTypeface(typeface1);
        btcText = (TextView) findViewById(R.id.txt_btc);
        btcText.setTypeface(typeface1);

        usdPriceIcon = (ImageView) findViewById(R.id.img_usd_price);
        usdPriceText = (TextView) findViewById(R.id.txt_usd_price);
        usdPriceText.setTypeface(typeface1);
        usdText = (TextView) findViewById(R.id.txt_usd);
        usdText.setTypeface(typeface1);

        currentRateIcon = (ImageView) findViewById(R.id.img_current_rate_price);
        currentRatePriceText = (TextView) findViewById(R.id.txt_current_rate_price);
        currentRatePriceText.setTypeface(typeface);
        currentRateText = (TextView) findViewById(R.id.txt_current_rate);
        currentRateText.setTypeface(typeface1);
        countryText = (TextView) findViewById(R.id.txt_inr);
        countryText.setTypeface(typeface);
        // Tapping the country label sets countryChanged and opens the currency search, through
        // onClick.
        countryText.setOnClickListener(this);

        lastValueIcon = (ImageView) findViewById(R.id.img_last_value_price);
        lastValuePriceText = (TextView) findViewById(R.id.txt_last_value_price);
        lastValuePriceText.setTypeface(typeface1);
        lastValueText = (TextView) findViewById(R.id.txt_last_value);
        lastValueText.setTypeface(typeface1);

        buyPriceIcon = (ImageView) findViewById(R.id.img_buy_price);
        buyPriceText = (TextView) findViewById(R.id.txt_buy_price);
        buyPriceText.setTypeface(typeface1);
        buyText = (TextView) findViewById(R.id.txt_buy);
        buyText.setTypeface(typeface1);

        highPriceIcon = (ImageView) findViewById(R.id.img_high_price);
        highPriceText = (TextView) findViewById(R.id.txt_high_price);
        highPriceText.setTypeface(typeface1);
        highLabel = (TextView) findViewById(R.id.txt_high);
        highLabel.setTypeface(typeface1);

        lowPriceIcon = (ImageView) findViewById(R.id.img_low_price);
        lowPriceText = (TextView) findViewById(R.id.txt_low_price);
        lowPriceText.setTypeface(typeface1);
        lowLabel = (TextView) findViewById(R.id.txt_low);
        lowLabel.setTypeface(typeface1);

        changePriceIcon = (ImageView) findViewById(R.id.img_change_price);
        changePriceText = (TextView) findViewById(R.id.txt_change_price);
        changePriceText.setTypeface(typeface1);
        changeLabel = (TextView) findViewById(R.id.txt_change);
        changeLabel.setTypeface(typeface1);

        volumeIcon = (ImageView) findViewById(R.id.img_volume_price);
        volumePriceText = (TextView) findViewById(R.id.txt_volume_price);
        volumePriceText.setTypeface(typeface1);
        volumeText = (TextView) findViewById(R.id.txt_volume);
        volumeText.setTypeface(typeface1);

        calculatorButton = (ImageView) findViewById(R.id.img_btn_calcaulator);
        calculatorButton.setOnClickListener(this);

        // Assigns adView here, before the first onResume. onResume only reaches its resumed and
        // reload logic when adView is non-null.
        loadBannerAd();
        interstitialAdd();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id for the three views that registered this activity as their
        // listener: refresh, calculator and country label.
        switch (v.getId()) {
            case R.id.img_btn_refresh:
                refreshData();
                break;
            case R.id.img_btn_calcaulator:
                // Hides the navigation bar before the calculator screen opens, using the same
                // flags as every other call to HideFooterButton.
                HideFooterButton();
                startActivity(new Intent(DashBoardActivity.this, CalculatorLibActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.txt_inr:
                // Only marks the change here. The reset happens in loadCoinMarket when onResume
                // reloads after the user returns.
                countryChanged = true;
                startActivity(new Intent(DashBoardActivity.this, SearchCurrencyActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }
    }

    // bottom bar hide
    public void HideFooterButton() {
        // The immersive flags exist only from KITKAT on. Before that, hiding navigation alone
        // lasts until the next touch. From KITKAT on, IMMERSIVE_STICKY keeps the bar hidden and
        // lets a swipe reveal it only briefly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        HideFooterButton();
        // finish() only schedules the close, so the steps below still run during this call.
        if (finishRequested) {
            finishRequested = false;
            finish(); // finish activity
        }

        if (adView != null) {
            adView.resume();

            // Example trace: onCreate loads the data; the first resume only sets resumed; after
            // returning from the currency search, resumed is true, so loadCoinMarket runs and
            // applies the pending country change.
            if (Common.isNetworkConnected(this)) {
                if (resumed) {
                    loadCoinMarket();
                }
                resumed = true;
            }
        }
        if (Common.isNetworkConnected(this)) {
            // The null checks keep a resume from scheduling a second set of tasks. onPause cancels
            // and nulls both timers, so each resume after a pause starts fresh ones.
            if (timer == null) {
                startTimer();
            }
            if (bannerTimer == null) {
                startTimerBannerAdd();
            }
        }

        try {
            // A new receiver is built and registered on every resume for this custom action.
            // onPause unregisters it, so the field always holds the latest one.
            IntentFilter intentFilter = new IntentFilter("android.intent.action.INTERNET");
            networkReceiver = new NetworkConnectivityReceiver(this);
            registerReceiver(networkReceiver, intentFilter);

            IntentFilter intentUpdate = new IntentFilter("android.intent.action.UPADTE");
            registerReceiver(updateReceiver, intentUpdate);

            HideFooterButton();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused();

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Everything is in one try, so a throw skips the statements after it; the
        // update receiver is never set, so nothing was registered for it.
        try {
            stoptimertask();
            stoptimertaskBannerAdd();
            unregisterReceiver(networkReceiver);
            if (updateReceiver != null) {
                unregisterReceiver(updateReceiver);
            }
            if (adView != null) {
                adView.pause();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The ad, service, chart queue and timers are released before the unregister calls. Those
        // calls throw once onPause has already unregistered the receivers, and the catch absorbs
        // that.
        try {
            if (adView != null) {
                adView.destroy();
            }
            stopService(new Intent(DashBoardActivity.this, MyService.class));
            requestQueue.stop();
            stoptimertask();
            stoptimertaskBannerAdd();
            unregisterReceiver(networkReceiver);
            unregisterReceiver(updateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With an empty body and no call to super, the back key does nothing on this screen. The
     * drawer's exit item is one way to leave.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Both timers are stopped first. When online they are restarted, because they are null by
     * then, so every refresh restarts both periods. The next automatic refresh comes
     * StaticData.TIMER ms later and the next ad task 45000 ms later. When offline they stay
     * stopped until a later resume or refresh finds a network.
     */
    private void refreshData() {
        stoptimertask();
        stoptimertaskBannerAdd();
        try {
            if (Common.isNetworkConnected(this)) {
                headerText.setText(getResources().getText(R.string.main_title));
                // The interstitial runnable runs on the UI thread about 1000 ms after the refresh
                // begins, while the market request is already under way.
                new Handler().postDelayed(new InterstitialAddRunnable(this), 1000);
                loadCoinMarket();
                if (timer == null) {
                    startTimer();
                }
                if (bannerTimer == null) {
                    startTimerBannerAdd();
                }
            } else {
                headerText.setText(getResources().getText(R.string.main_no_connectivity));
                lastValuePriceText.setVisibility(View.GONE);
                lastValueIcon.setVisibility(View.VISIBLE);
                buyPriceText.setVisibility(View.GONE);
                buyPriceIcon.setVisibility(View.VISIBLE);
                volumePriceText.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.VISIBLE);
                lowPriceText.setVisibility(View.GONE);
                lowPriceIcon.setVisibility(View.VISIBLE);
                changePriceText.setVisibility(View.GONE);
                changePriceIcon.setVisibility(View.VISIBLE);
                highPriceText.setVisibility(View.GONE);
                highPriceIcon.setVisibility(View.VISIBLE);
                usdPriceText.setVisibility(View.GONE);
                usdPriceIcon.setVisibility(View.VISIBLE);
                btcPriceText.setVisibility(View.GONE);
                btcPriceIcon.setVisibility(View.VISIBLE);
                currentRatePriceText.setVisibility(View.GONE);
                currentRateIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only OutOfMemoryError is caught at this level. Other exceptions from building or enqueueing
     * the API call reach the caller, while view errors stop at the inner catch.
     */
    private void loadCoinMarket() {
        try {
            clickLoad = true;
            // After a currency change, the USD and current-rate values are swapped for icons until
            // new rates replace them, and an interstitial is requested.
            if (countryChanged) {
                interstitialAdd();
                usdPriceText.setVisibility(View.GONE);
                usdPriceIcon.setVisibility(View.VISIBLE);
                currentRatePriceText.setVisibility(View.GONE);
                currentRateIcon.setVisibility(View.VISIBLE);
                countryChanged = false;
            }
            try {
                // Concatenating with an empty string turns any return type into text; a null
                // return shows as the word null.
                countryText.setText("" + preference.getCOUNTRY());
                refreshButton.startAnimation(rotateAnimation);
                // The button is disabled while the request runs, so taps cannot stack further
                // loads during the refresh.
                refreshButton.setEnabled(false);
                headerText.setText(getResources().getText(R.string.main_refresh));
            } catch (Exception e) {
                e.printStackTrace();
            }

            ApiInterface apiInterface = StaticData.getClient().create(ApiInterface.class);
            // Asynchronous; the reply or failure goes to CoinMarketCallback, which holds this
            // activity.
            apiInterface.CoinMarketData().enqueue(new CoinMarketCallback(this));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Only element 0 of the JSON array is used. An empty array, a bad payload or a missing key
     * throws JSONException. The catch then logs it, leaving every field as it was and skipping
     * loadBtcPrice.
     */
    public void onSetUICoinDeatails(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // These results are discarded, but getString still throws when a key is missing. A
            // reply without id, name, market_cap_usd or last_updated aborts the whole update.
            jsonObject.getString("id");
            jsonObject.getString("name");
            jsonObject.getString("symbol");
            String rank = jsonObject.getString("rank");
            String price_usd = jsonObject.getString("price_usd");
            String price_btc = jsonObject.getString("price_btc");
            String usd_24h_volume = jsonObject.getString("24h_volume_usd");
            jsonObject.getString("market_cap_usd");
            String available_supply = jsonObject.getString("available_supply");
            jsonObject.getString("total_supply");
            String percent_change_1h = jsonObject.getString("percent_change_1h");
            String percent_change_24h = jsonObject.getString("percent_change_24h");
            jsonObject.getString("percent_change_7d");
            jsonObject.getString("last_updated");

            // Field mapping: price_usd goes to last value, price_btc to buy, the 1h change to
            // change, the 24h change to high, the 24h volume to volume and the available supply to
            // low.
            currentRankText.setText("#" + rank);

            if (price_usd != null && !price_usd.equals("")) {
                priceUsd = price_usd;
                lastValuePriceText.setText(price_usd);
                lastValuePriceText.setVisibility(View.VISIBLE);
                lastValueIcon.setVisibility(View.GONE);
            } else {
                lastValuePriceText.setVisibility(View.GONE);
                lastValueIcon.setVisibility(View.VISIBLE);
            }
            if (price_btc != null && !price_btc.equals("")) {
                buyPriceText.setText(price_btc);
                buyPriceText.setVisibility(View.VISIBLE);
                buyPriceIcon.setVisibility(View.GONE);
            } else {
                buyPriceText.setVisibility(View.GONE);
                buyPriceIcon.setVisibility(View.VISIBLE);
            }
            if (percent_change_1h != null && !percent_change_1h.equals("")) {
                // The regex needs at least one digit. A non-empty value with no digits, such as
                // "null", passes the empty check but fails here, so neither branch runs and the
                // field keeps its previous text and visibility.
                if (percent_change_1h.matches(".*\\d+.*")) {
                    changePriceText.setText(percent_change_1h + "%");
                    changePriceText.setVisibility(View.VISIBLE);
                    changePriceIcon.setVisibility(View.GONE);
                    // The sign is read from a minus character: "-0.52" shows as "-0.52%" in red,
                    // and "1.3" as "1.3%" in green.
                    if (percent_change_1h.contains("-")) {
                        changePriceText.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        changePriceText.setTextColor(getResources().getColor(R.color.green));
                    }
                }
            } else {
                changePriceText.setVisibility(View.GONE);
                changePriceIcon.setVisibility(View.VISIBLE);
            }
            if (percent_change_24h != null && !percent_change_24h.equals("")) {
                if (percent_change_24h.matches(".*\\d+.*")) {
                    highPriceText.setText(percent_change_24h + "%");
                    highPriceText.setVisibility(View.VISIBLE);
                    highPriceIcon.setVisibility(View.GONE);
                    if (percent_change_24h.contains("-")) {
                        highPriceText.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        highPriceText.setTextColor(getResources().getColor(R.color.green));
                    }
                }
            } else {
                highPriceText.setVisibility(View.GONE);
                highPriceIcon.setVisibility(View.VISIBLE);
            }
            if (usd_24h_volume != null && !usd_24h_volume.equals("")) {
                if (usd_24h_volume.matches(".*\\d+.*")) {
                    volumePriceText.setText(usd_24h_volume);
                    volumePriceText.setVisibility(View.VISIBLE);
                    volumeIcon.setVisibility(View.GONE);
                }
            } else {
                volumePriceText.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.VISIBLE);
            }
            if (available_supply != null && !available_supply.equals("")) {
                if (available_supply.matches(".*\\d+.*")) {
                    lowPriceText.setText(available_supply);
                    lowPriceText.setVisibility(View.VISIBLE);
                    lowPriceIcon.setVisibility(View.GONE);
                }
            } else {
                lowPriceText.setVisibility(View.GONE);
                lowPriceIcon.setVisibility(View.VISIBLE);
            }
            // Chained inside the try, so the BTC rate request goes out only after this reply has
            // parsed fully.
            loadBtcPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply goes to RatesCallback; a new client interface is created for each call.
     */
    private void loadBtcPrice() {
        ApiInterface apiInterface = StaticData.getClient().create(ApiInterface.class);
        apiInterface.GetDataBTC().enqueue(new RatesCallback(this));
    }

    /**
     * Private, and in this class reached only through the static runLoadUsdPrice. Its reply goes
     * to RateResponseCallback.
     */
    private void loadUsdPrice() {
        ApiInterface apiInterface = StaticData.getClient().create(ApiInterface.class);
        apiInterface.GetDataUSD().enqueue(new RateResponseCallback(this));
    }

    /**
     * Delay and period are both StaticData.TIMER, so the first refresh task runs one full period
     * after start, not at once. A cancelled Timer cannot schedule again, so a new one is built
     * each time.
     */
    public void startTimer() {
        try {
            timer = new Timer();
            initializeTimerTask();
            timer.schedule(timerTask, StaticData.TIMER, StaticData.TIMER);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulling after cancel is what lets the null checks in onResume and refreshData start a fresh
     * timer.
     */
    public void stoptimertask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * A TimerTask can be scheduled only once, so each new timer gets a new RefreshTimerTask built
     * here first.
     */
    public void initializeTimerTask() {
        try {
            timerTask = new RefreshTimerTask(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * adView stays null if this is never reached; onResume, onPause and onDestroy act on the ad
     * only when it is non-null.
     */
    void loadBannerAd() {
        adView = (AdView) findViewById(R.id.adView);
        AdFullScreen.displayAdMod(this, adView);

    }

    public void interstitialAdd() {
        AdFullScreen.interstitialAdd(this);
    }

    /**
     * 45000 ms for both delay and period: the first InterstitialAddTimerTask runs 45 seconds after
     * start, then every 45 seconds. Unlike startTimer, this call has no try block.
     */
    public void startTimerBannerAdd() {
        bannerTimer = new Timer();
        initializeTimerTaskBannerAdd();
        bannerTimer.schedule(bannerTimerTask, 45000, 45000);

    }

    public void stoptimertaskBannerAdd() {
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
    }

    /**
     * A fresh task is needed for each new banner timer, for the same reason as in
     * initializeTimerTask.
     */
    public void initializeTimerTaskBannerAdd() {
        bannerTimerTask = new InterstitialAddTimerTask(this);

    }


    public void onClickAbout(View view) {
        drawerLayout.openDrawer(leftDrawer);
    }


    /**
     * The tabs must be found before dayWiseChart runs, because it sets the background of each one.
     */
    public void onChartSetClick() {

        oneDayTab = (TextView) findViewById(R.id.tv1day);
        sevenDayTab = (TextView) findViewById(R.id.tv7day);
        thirtyDayTab = (TextView) findViewById(R.id.tv30day);
        ninetyDayTab = (TextView) findViewById(R.id.tv90day);
        oneEightyDayTab = (TextView) findViewById(R.id.tv180day);
        threeSixtyFiveDayTab = (TextView) findViewById(R.id.tv365day);

        dayWiseChart("1day");

        oneDayTab.setOnClickListener(new DashBoardOneDayClickListener(this));
        sevenDayTab.setOnClickListener(new DashBoardSevenDayClickListener(this));
        thirtyDayTab.setOnClickListener(new DashBoardThirtyDayClickListener(this));
        ninetyDayTab.setOnClickListener(new DashBoardNinetyDayClickListener(this));
        oneEightyDayTab.setOnClickListener(new DashBoardOneEightyDayClickListener(this));
        threeSixtyFiveDayTab.setOnClickListener(new DashBoardThreeSixtyFiveDayClickListener(this));
    }

    /**
     * Each branch loads that range and highlights only its own tab. The match ignores case, so
     * "7DAY" works, and an unknown string matches no branch and does nothing.
     */
    public void dayWiseChart(String dayType) {
        if (dayType.equalsIgnoreCase("1day")) {
            loadChartData("1day");
            oneDayTab.setBackgroundResource(R.drawable.round_selected_chart);
            sevenDayTab.setBackgroundResource(R.drawable.round_default_chart);
            thirtyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            ninetyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            oneEightyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            threeSixtyFiveDayTab.setBackgroundResource(R.drawable.round_default_chart);
        } else if (dayType.equalsIgnoreCase("7day")) {
            loadChartData("7day");
            oneDayTab.setBackgroundResource(R.drawable.round_default_chart);
            sevenDayTab.setBackgroundResource(R.drawable.round_selected_chart);
            thirtyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            ninetyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            oneEightyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            threeSixtyFiveDayTab.setBackgroundResource(R.drawable.round_default_chart);
        } else if (dayType.equalsIgnoreCase("30day")) {
            loadChartData("30day");
            oneDayTab.setBackgroundResource(R.drawable.round_default_chart);
            sevenDayTab.setBackgroundResource(R.drawable.round_default_chart);
            thirtyDayTab.setBackgroundResource(R.drawable.round_selected_chart);
            ninetyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            oneEightyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            threeSixtyFiveDayTab.setBackgroundResource(R.drawable.round_default_chart);
        } else if (dayType.equalsIgnoreCase("90day")) {
            loadChartData("90day");
            oneDayTab.setBackgroundResource(R.drawable.round_default_chart);
            sevenDayTab.setBackgroundResource(R.drawable.round_default_chart);
            thirtyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            ninetyDayTab.setBackgroundResource(R.drawable.round_selected_chart);
            oneEightyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            threeSixtyFiveDayTab.setBackgroundResource(R.drawable.round_default_chart);
        } else if (dayType.equalsIgnoreCase("180day")) {
            loadChartData("180day");
            oneDayTab.setBackgroundResource(R.drawable.round_default_chart);
            sevenDayTab.setBackgroundResource(R.drawable.round_default_chart);
            thirtyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            ninetyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            oneEightyDayTab.setBackgroundResource(R.drawable.round_selected_chart);
            threeSixtyFiveDayTab.setBackgroundResource(R.drawable.round_default_chart);
        } else if (dayType.equalsIgnoreCase("365day")) {
            loadChartData("365day");
            oneDayTab.setBackgroundResource(R.drawable.round_default_chart);
            sevenDayTab.setBackgroundResource(R.drawable.round_default_chart);
            thirtyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            ninetyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            oneEightyDayTab.setBackgroundResource(R.drawable.round_default_chart);
            threeSixtyFiveDayTab.setBackgroundResource(R.drawable.round_selected_chart);
        }
    }

    private void loadChartData(String day) {
        // The chart is hidden behind the progress bar from the moment a load starts.
        progressBar.setVisibility(View.VISIBLE);
        chart.setVisibility(View.INVISIBLE);
        // The range string goes straight into the path; "7day" requests /history/7day/ followed by
        // the coin code.
        String URL = "http://www.coincap.io/history/" + day + "/" + StaticData.Coin_Code;
        // A load still running for another tab is cancelled, so its late reply cannot replace
        // this range's chart.
        requestQueue.cancelAll(this);
        StringRequest stringRequest = new DashBoardStringRequest(DashBoardActivity.this, Request.Method.GET, URL, new DashBoardChartResponseListener(this), new DashBoardChartErrorListener(this));
        // Tagging with the activity is what lets cancelAll(this) find this request on the next tab
        // change.
        stringRequest.setTag(this);
        // 3000 ms timeout, one retry, backoff multiplier 1.0. The retry's timeout grows by timeout
        // times multiplier, so the second try waits 6000 ms before the error listener is called.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Parses epoch milliseconds from text; a non-numeric string throws NumberFormatException. The
     * Calendar uses the device's default time zone. The pattern gives a two-digit day, abbreviated
     * month, four-digit year, and 12-hour time with an AM or PM marker.
     */
    public String getDate(String milliSeconds) {
        long millis = Long.parseLong(milliSeconds);
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(millis);
        String date = DateFormat.format("dd MMM yyyy hh:mm a", calendar).toString();
        return date;
    }

    //side bar code
    public void onSetPrifilePic() {
        String image = preference.getUserImage();
        CircleImageView profile_image = (CircleImageView) findViewById(R.id.profile_image);
        TextView tvName = (TextView) findViewById(R.id.tvName);
        TextView tVEmail = (TextView) findViewById(R.id.tvEmail);
        TextView tvUserCode = (TextView) findViewById(R.id.tvUserCode);
        // The user code is shown upper-cased. Name and email are shown as stored.
        tvUserCode.setText(preference.getUserCode().toUpperCase());
        tvName.setText(preference.getUserName());
        tVEmail.setText(preference.getUserEmail());
        // An empty stored image skips loading and keeps the layout's own picture. Otherwise the
        // same drawable serves as placeholder while loading and as the error image.
        if (!image.equalsIgnoreCase("")) {

            Picasso.with(DashBoardActivity.this).load(image).placeholder(R.drawable.nophotouser)
                    .error(R.drawable.nophotouser).into(profile_image);
        }
    }

    /**
     * Starts the next screen before closing the drawer; the fade pair replaces the default
     * transition.
     */
    public void menuBTC(View view) {
        startActivity(new Intent(DashBoardActivity.this, BTCActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    public void menuHOME(View view) {
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    public void menuInvite(View view) {
        startActivity(new Intent(DashBoardActivity.this, InviteActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    /**
     * Opens the URL with ACTION_VIEW. startActivity throws ActivityNotFoundException when no
     * installed app handles it.
     */
    public void onRate(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(StaticData.APPURL));
        startActivity(intent);
    }

    public void onMoreProducrs(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(StaticData.ACCOUNT_URL));
        startActivity(intent);
    }

    public void onShare(View view) {
        Common.onShareInvite(DashBoardActivity.this);
    }

    public void onPolicy(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(StaticData.POLICY_URL));
        startActivity(intent);
    }

    public void onMyWallet(View view) {
        startActivity(new Intent(DashBoardActivity.this, MyWalletActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    /**
     * The drawer closes first, then Common.alertExitApp shows the confirmation with this message.
     */
    public void onExitApp(View view) {
        drawerLayout.closeDrawer(GravityCompat.END);
        Common.alertExitApp(DashBoardActivity.this, "Do you want to exit this app?");
    }

    /**
     * WebActivity receives its title and page through the "title" and "url" extras.
     */
    public void onHelp(View view) {
        Intent intent = new Intent(DashBoardActivity.this, WebActivity.class);
        intent.putExtra("title", getString(R.string.app_name));
        intent.putExtra("url", StaticData.END_CONTACT_US);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        drawerLayout.closeDrawer(GravityCompat.END);
    }


    /**
     * Shows the loader dialog, then sends the app-master request through retroApi.
     * DashBoardVersionCallback receives the result, so retroApi must already be set.
     */
    public void getAppMasterCall() {
        DialogLoder.showLoderDialog(DashBoardActivity.this, false);
        retroApi.GetAppMaster(new DashBoardVersionCallback(this));
    }
}
