/*
 * Shows a rewarded video ad and, when the ad SDK reports a reward, sends this screen's offer id
 * and points to the server through RetroApi.userVisitOffer with a loader dialog up. The play
 * button starts dimmed and unclickable, and a runnable is posted to run 30 seconds after creation.
 * Click listeners and the response handler from the unnamed package receive the activity and reach
 * the private ad through the static getter. Resume, pause and destroy are forwarded to the ad
 * instance, and MyApplication is told about resume and pause.
 */
package com.cyrilix.crypto;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.price.btg.R;
import com.cyrilix.crypto.retrofitapi.RetroApi;
import com.cyrilix.crypto.util.AdFullScreen;
import com.cyrilix.crypto.util.DialogLoder;
import com.cyrilix.crypto.util.SharedPreference;

import unnamed.RewardVideoResetRunnable;
import unnamed.RewardVideoShowClickListener;
import unnamed.RewardVideoCloseClickListener;
import unnamed.RewardVideoResponseHandler;

public class TaskRewardVideoActivity extends AppCompatActivity implements RewardedVideoAdListener {
    SharedPreference preferences;
    public String rewardType = "Reward";
    String offerId = "";
    /**
     * Filled from the "points" intent extra and sent unchanged with the visit request.
     */
    public String points = "";
    /**
     * Public, so classes outside this package can reach the progress bar.
     */
    public ProgressBar progressBar;
    ImageView backImage;
    public ImageView playImage;

    RetroApi api;
    /**
     * Created in onCreate and used by every lifecycle forwarder, so those methods assume onCreate
     * has run.
     */
    private RewardedVideoAd rewardedVideoAd;

    // Gives the listener classes access to the private ad instance.
    public static RewardedVideoAd getRewardedVideoAd(TaskRewardVideoActivity activity) {
        return activity.rewardedVideoAd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_video);
        preferences = new SharedPreference(TaskRewardVideoActivity.this);
        api = new RetroApi(TaskRewardVideoActivity.this);
        playImage = (ImageView) findViewById(R.id.ivPlay);
        backImage = (ImageView) findViewById(R.id.ivBack);
        progressBar = (ProgressBar) findViewById(R.id.pbProgress);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdFullScreen.displayAdMod(TaskRewardVideoActivity.this, mAdView);

        // The listener is set before loadAd so that load success or failure callbacks reach this
        // activity.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // Load the reward video ad.
        loadAd();

        playImage.setOnClickListener(new RewardVideoShowClickListener(TaskRewardVideoActivity.this));
        // Play stays disabled at half opacity until something re-enables it. The runnable below is
        // posted with a 30000 ms delay, which is 30 seconds.
        playImage.setClickable(false);
        playImage.setAlpha(0.5f);
        new Handler().postDelayed(new RewardVideoResetRunnable(TaskRewardVideoActivity.this), 30000);


        backImage.setOnClickListener(new RewardVideoCloseClickListener(TaskRewardVideoActivity.this));


        // The activity must be started with extras. With none, getExtras() returns null and
        // onCreate throws. A missing key only leaves the value null.
        offerId = getIntent().getExtras().getString("offerID");
        points = getIntent().getExtras().getString("points");

    }

    private void loadAd() {
        // The ad unit id comes from the reward_video string resource, with a default request.
        rewardedVideoAd.loadAd(getString(R.string.reward_video),
                new AdRequest.Builder().build());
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
        // Forwarding resume and pause keeps the ad SDK in step with this activity's lifecycle.
        rewardedVideoAd.resume(TaskRewardVideoActivity.this);
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused();
        rewardedVideoAd.pause(TaskRewardVideoActivity.this);
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy so it is released while the activity still
        // exists.
        rewardedVideoAd.destroy(TaskRewardVideoActivity.this);
        super.onDestroy();
    }

    @Override
    public void onRewarded(RewardItem reward) {

        // This is the only call to userVisitOffer in this file. The RewardItem's own amount is
        // ignored, and the points from the intent are sent instead.
        userVisitOffer();
        // Reward the user.
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

        // Closing the ad shows this toast whether or not onRewarded fired first.
        Toast.makeText(this, "If you have not complete video then you can not earn coin!",

                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Any load failure closes the screen. The error code is not used.
        Toast.makeText(this, "Please try later video contain failed!",

                Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Toast.makeText(this, "Please wait some time ready to load video contain.",

                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    //---------------------- Api_UserVisitOffer ---------------------//
    public void userVisitOffer() {
        // The loader dialog is shown before the request. The response handler gets the activity to
        // act on the result.
        DialogLoder.showLoderDialog(TaskRewardVideoActivity.this, false);
        api.userVisitOffer(offerId, points, new RewardVideoResponseHandler(TaskRewardVideoActivity.this));
    }

}
