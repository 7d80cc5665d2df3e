/*
 * Runs one sleep-timer countdown at a time and is reachable through the static instance after
 * onCreate. startTimer cancels any current countdown and starts a new one for minute × 60000 ms.
 * cancelTimer resets remainingMillis to -1, which means no timer. On destroy the preference is
 * switched off and a disabling event is posted.
 */
package com.velsarix.musicplayer.mp3player.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.LocaleHelper;

import org.greenrobot.eventbus.EventBus;

public class SleepTimerService extends Service {
    private static SleepTimerService instance = null;
    private CountDownTimer timer = null;
    long remainingMillis = -1;
    Intent sleepIntent = new Intent("sleep_timer");

    public static SleepTimerService getInstance() {
        return instance;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public void startTimer(int minute) {
        cancelTimer();
        // Milliseconds from minutes: 30 gives 1,800,000. The int product overflows only above
        // 35,791 minutes.
        int milisMinutes = minute * 60000;
        timer = new SleepTimerCountDown(this, milisMinutes, 1000);
        timer.start();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.applyCurrentLanguage(base));
    }


    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // -1 is the value getRemainingMillis reports when no countdown is running.
        remainingMillis = -1;
    }

    public long getRemainingMillis() {
        return remainingMillis;
    }

    @Override
    public void onDestroy() {
        cancelTimer();
        // The static reference is cleared only if it still points at this service, so a newer
        // instance stays reachable.
        if (instance == this) {
            instance = null;
        }
        AppPreferences.setSleepTimerEnabled(this, false);
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_enable_sleep_timer", false));
        Log.i("BroadcastService", "Timer cancelled");

        super.onDestroy();
    }


}
