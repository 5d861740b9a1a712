package com.cyrilix.crypto.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cyrilix.crypto.util.StaticData;

import java.util.Timer;

import unnamed.LastVersionTask;
import unnamed.ServiceTimerTask;

/**
 * Background service started and stopped with the dashboard. While it runs, a Timer fires every
 * StaticData.TIMER milliseconds and runs a LastVersionTask.
 */
public class MyService extends Service {
    private Timer timer;
    private ServiceTimerTask timerTask;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        timer = new Timer();
        timerTask = new ServiceTimerTask(this);
        timer.schedule(timerTask, StaticData.TIMER, StaticData.TIMER);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Called by ServiceTimerTask on the Timer's thread.
     */
    public static void onTimer(MyService service) {
        new LastVersionTask(service, service.timerTask).execute(new String[0]);
    }
}
