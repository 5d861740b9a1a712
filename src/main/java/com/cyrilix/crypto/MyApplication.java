/*
 * Holds one process-wide flag for whether an activity is in the foreground; the app's activities
 * set it in onResume and clear it in onPause.
 */
package com.cyrilix.crypto;

import android.app.Application;
import android.util.Log;

public class MyApplication extends Application {

    public static boolean activityVisible;

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        Log.e("Application", "activityResumed");
        activityVisible = true;
    }

    public static void activityPaused() {
        Log.e("Application", "activityPaused");
        activityVisible = false;
    }


}
