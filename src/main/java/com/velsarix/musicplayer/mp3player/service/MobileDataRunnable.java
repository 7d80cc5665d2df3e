package com.velsarix.musicplayer.mp3player.service;

import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the mobile data settings; an app cannot switch mobile data itself.
 */
class MobileDataRunnable implements Runnable {
    final SwipeService service;

    MobileDataRunnable(SwipeService swipeService) {
        this.service = swipeService;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
    }
}
