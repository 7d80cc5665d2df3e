/*
 * Starts SettingActivity from the swipe service. A new task flag is needed because Android does
 * not let a service context launch an activity without one.
 */
package com.velsarix.musicplayer.mp3player.service;

import android.content.Intent;

import com.velsarix.musicplayer.mp3player.activity.SettingActivity;

class OpenSettingTask   implements Runnable {
    final SwipeService service;

    OpenSettingTask(SwipeService swipeservice) {
        super();
        service = swipeservice;
    }

    @Override
    public void run() {
        Intent intent = new Intent(service, SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
    }
}
