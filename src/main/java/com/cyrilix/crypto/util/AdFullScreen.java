package com.cyrilix.crypto.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.price.btg.R;
import com.cyrilix.crypto.MyApplication;

import unnamed.AdBannerListener;
import unnamed.AdLoadRunnable;
import unnamed.AdStateListener;

/**
 * Counts calls to interstitialAdd and builds an interstitial on the addCounter-th counted call. The
 * ad and the counters are static, so they are shared across all activities.
 */
public class AdFullScreen {

    public static InterstitialAd mInterstitialAd;
    public static SharedPreference mPref;

    public static boolean isAdopened=false;
    public static int addCounter=5;
    public static int count = 0;

    public static void interstitialAdd(final Activity activity) {

        mPref =new SharedPreference(activity);

        // An empty stored value keeps the current addCounter, which starts at 5. Any other value
        // must be integer text, or parseInt throws.
        if(!mPref.getAddCounter().equalsIgnoreCase("")){
            addCounter= Integer.parseInt(mPref.getAddCounter());
        }

        Log.e("FullScreen", "Count :" + String.valueOf(count));

        if (!StaticData.isAddShow) {

            Log.e("FullScreen", "FREEEEEEE");

        } else {

            // With addCounter 5, the 6th, 11th and 16th calls build an ad, and count then cycles 1
            // to 5. If addCounter is lowered below count, the next call builds one.
            if (count >= addCounter) {

                // The reset happens even when the activity is not visible, so that slot passes
                // with no ad.
                count = 0;

                if(MyApplication.activityVisible) {

                    mInterstitialAd = new InterstitialAd(activity);
                    mInterstitialAd.setAdUnitId(activity.getString(R.string.interstitial_full_screen));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    activity.runOnUiThread(new AdLoadRunnable(activity, adRequest));
                    mInterstitialAd.setAdListener(new AdStateListener());

                }
                else {
                    Log.e("FullScreen", "FREEE PAUSE");
                }

            }
            else {
                Log.e("FullScreen", "FREEE");
            }

            count++;
        }

     }

    /**
     * mInterstitialAd stays null until a counter match creates it. An ad that has not finished
     * loading is neither shown nor queued.
     */
    public static void showInterstitial() {

        // Show the ad if it's ready
        if (mInterstitialAd.isLoaded()) {
            Log.e("Ads", "Request Show");
            mInterstitialAd.show();
        }
    }



    public static void displayAdMod(Context context, AdView mAdView) {

        if(!StaticData.isAddShowBanner){

            mAdView.setVisibility(View.GONE);

        }else {

            mAdView.setVisibility(View.VISIBLE);

            MobileAds.initialize(context, context.getString(R.string.google_app_id));
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.setAdListener(new AdBannerListener());
            mAdView.loadAd(adRequest);
        }

    }

}
