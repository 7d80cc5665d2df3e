/*
 * Handles action broadcasts by dispatching each known action string to a method on the
 * PlayMusicLocalService singleton. For open_from_notification it instead posts an EventBus event
 * when SwipeService is running. Unknown and null actions are ignored.
 */
package com.velsarix.musicplayer.mp3player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.ServiceUtils;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.service.SwipeService;

import org.greenrobot.eventbus.EventBus;

public class NotifyReceiver  extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() == null) {
            return;
        }

        // Exceptions from the service calls are caught and printed rather than propagating out of
        // onReceive, where an uncaught exception would crash the process.
        try {
            // action only labels the log line written after the switch; it is not sent anywhere
            // else.
            String action = "";
            switch(intent.getAction()) {
                case "notify_play":
                    PlayMusicLocalService.getInstance().togglePlayPause();
                    action = "play/pause";
                    break;
                case "notify_prev":
                    PlayMusicLocalService.getInstance().fadeOutVolume();
                    action = "pre";
                    break;
                case "notify_next":
                    PlayMusicLocalService.getInstance().fadeInVolume();
                    action = "next";
                    break;
                case "notify_close":
                    PlayMusicLocalService.getInstance().stopForegroundService();
                    action = "close";
                    break;
                case "open_from_notification":
                    // The event is posted only while SwipeService is running. Either way this
                    // branch returns before the log call.
                    if(ServiceUtils.isServiceRunning(context, SwipeService.class)) {
                        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_open_swipe_from_notify"));
                    }
                    return;
                default:
                    return;
            }
            Log.e("NotifyReceiver", action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
