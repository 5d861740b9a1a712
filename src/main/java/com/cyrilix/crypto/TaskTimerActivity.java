/*
 * Runs a timed task screen. Each resume or pause restarts the arc progress and a 60-second
 * countdown with one-second ticks through TaskTimerCountdown, and every resume also loads a new
 * full-screen interstitial ad. userVisitOffer sends the offer id and points from the intent to the
 * server behind a loader dialog. Close and countdown classes from the unnamed package get the
 * activity and use the static getters for the private arc bar and ad. Only one countdown exists at
 * a time, because each start cancels the previous one.
 */
package com.cyrilix.crypto;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.price.btg.R;
import com.cyrilix.crypto.retrofitapi.RetroApi;
import com.cyrilix.crypto.util.AdFullScreen;
import com.cyrilix.crypto.util.ArcProgressBar;
import com.cyrilix.crypto.util.DialogLoder;
import com.cyrilix.crypto.util.SharedPreference;

import unnamed.TaskTimerCloseListener;
import unnamed.TaskTimerCountdown;
import unnamed.TaskTimerResponseHandler;

public class TaskTimerActivity extends AppCompatActivity {


    SharedPreference preferences;
    public String rewardType = "Reward";
    String offerId = "";
    public String points = "";
    ImageView backImage;
    private ArcProgressBar arcProgressBar;
    /**
     * Public and set back to 1 on every reset, so code outside the class can read or advance it
     * per run.
     */
    public int counter = 1;
    /**
     * Null until the first onCounter call.
     */
    CountDownTimer timer;
    RetroApi api;

    private InterstitialAd interstitialAd;

    // Give the listener classes access to the private views and ad.
    public static ArcProgressBar getArcProgressBar(TaskTimerActivity activity) {
        return activity.arcProgressBar;
    }

    public static InterstitialAd getInterstitialAd(TaskTimerActivity activity) {
        return activity.interstitialAd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_timer_task);
        preferences = new SharedPreference(TaskTimerActivity.this);
        api = new RetroApi(TaskTimerActivity.this);
        backImage = (ImageView) findViewById(R.id.ivBack);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdFullScreen.displayAdMod(TaskTimerActivity.this, mAdView);
        backImage.setOnClickListener(new TaskTimerCloseListener(TaskTimerActivity.this));

        // Requires intent extras. getExtras() is null without them, and onCreate would throw.
        offerId = getIntent().getExtras().getString("offerID");
        points = getIntent().getExtras().getString("points");


        arcProgressBar = (ArcProgressBar) findViewById(R.id.arcProgressBar);
        arcProgressBar.onSetTextButton("ABC");

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void onFinish(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onReset runs before the ad loads, so the countdown restarts from zero on every return to
        // the screen.
        onReset();
        MyApplication.activityResumed();
        onLoadAds();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused();
        // Pausing also goes through onReset, so the countdown starts over from 60 seconds rather
        // than stopping.
        onReset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The catch covers a timer that was never created, where cancel would throw
        // NullPointerException.
        try {
            timer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onReset() {
        // The order is progress restart, counter back to 1, then a fresh countdown.
        arcProgressBar.restart();
        counter = 1;
        onCounter();
    }

    public void onCounter() {

        // Cancelling the old timer first prevents two countdowns from ticking at once after
        // repeated resumes and pauses.
        if (timer != null) {
            timer.cancel();
        }

        // 60 * 1000L gives 60000 ms in total with a 1000 ms interval, so there are about 60 ticks
        // before the finish callback.
        timer = new TaskTimerCountdown(TaskTimerActivity.this,
                60 * 1000L, 1000L).start();
    }


    //---------------------- Api_UserVisitOffer ---------------------//
    public void userVisitOffer() {
        DialogLoder.showLoderDialog(TaskTimerActivity.this, false);
        api.userVisitOffer(offerId, points, new TaskTimerResponseHandler(TaskTimerActivity.this));
    }

    public void onLoadAds() {
        // A new InterstitialAd replaces the previous one on every resume. The getter returns
        // whichever was created last.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

}
