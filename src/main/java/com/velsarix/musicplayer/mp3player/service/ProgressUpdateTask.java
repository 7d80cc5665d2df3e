/*
 * Sends a progress update once a second. It reads the player position, posts the formatted time
 * and the percent played while a screen is showing them, and then schedules itself again on
 * service.handler.
 */
package com.velsarix.musicplayer.mp3player.service;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.TimeUtils;

import org.greenrobot.eventbus.EventBus;

class ProgressUpdateTask implements Runnable {
    final PlayMusicLocalService service;

    ProgressUpdateTask(PlayMusicLocalService playmusiclocalservice) {
        service = playmusiclocalservice;
    }

    @Override
    public void run() {
        // If the player is not in a state where it can report its position, the exception is
        // printed and 0 is used.
        long l = 0L;
        try{
            l = service.mediaPlayer.getCurrentPosition();
        }catch(IllegalStateException illegalstateexception){
            illegalstateexception.printStackTrace();
        }
        try{
            // only post the time while the main screen or the swipe layout is visible
            if(AppPreferences.isMainActivityRunning(service) || SwipeService.getInstance() != null && !SwipeService.getInstance().getSwipeLayout().isHidden()) {
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_current_time", TimeUtils.formatDuration(l), TimeUtils.computePercent(l, service.mediaPlayer.getDuration())));
            }
        }catch(Exception exception){
            exception.printStackTrace();
        }
        // The task reposts itself even after a failure, so the loop stops only when this callback
        // is removed from the handler.
        service.handler.postDelayed(this, 1000L);
    }
}
