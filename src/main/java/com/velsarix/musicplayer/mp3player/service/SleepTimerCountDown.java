/*
 * Runs the sleep timer. Each tick broadcasts the whole seconds left in sleepIntent's countdown
 * extra. At the end it broadcasts 0, sets remainingMillis to -1, pauses the music service if it is
 * playing, clears the sleep timer preferences and posts an event saying the timer is disabled.
 */
package com.velsarix.musicplayer.mp3player.service;

import android.os.CountDownTimer;
import android.util.Log;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;

import org.greenrobot.eventbus.EventBus;

class SleepTimerCountDown extends CountDownTimer {
    final SleepTimerService service;

    SleepTimerCountDown(SleepTimerService sleeptimerservice, long l, long l1) {
        super(l, l1);
        service = sleeptimerservice;
    }

    @Override
    public void onFinish() {
        Log.i("BroadcastService", "Timer finished");
        service.sleepIntent.putExtra("countdown", 0L);
        service.sendBroadcast(service.sleepIntent);
        // The field is set to -1 after the final broadcast of 0, so a later read does not see a
        // live count.
        service.remainingMillis = -1L;
        PlayMusicLocalService playmusiclocalservice = PlayMusicLocalService.getInstance();
        if(playmusiclocalservice != null && playmusiclocalservice.isPlaying())
        {
            // The toggle runs only while playing, so a player that is already paused is not
            // started.
            playmusiclocalservice.togglePlayPause();
        }
        AppPreferences.setSleepTimerEnabled(service, false);
        AppPreferences.setTimerSetup(service, -1);
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_enable_sleep_timer", Boolean.valueOf(false)));
    }


    @Override
    public void onTick(long l) {
        try{
            // The field receives seconds despite its name; 90500 ms remaining stores 90.
            service.remainingMillis = l / 1000L;
            service.sleepIntent.putExtra("countdown", service.remainingMillis );
            service.sendBroadcast(service.sleepIntent);
        }catch(Exception ex){
            ex.printStackTrace();
        }

    }
}
