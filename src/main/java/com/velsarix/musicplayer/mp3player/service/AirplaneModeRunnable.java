/*
 * Opens the system airplane-mode settings screen when run, starting it through the stored
 * SwipeService, which posts this task half a second after dismissing its panel.
 */
package com.velsarix.musicplayer.mp3player.service;

import android.content.Intent;

class AirplaneModeRunnable implements Runnable {
    final SwipeService service;

    AirplaneModeRunnable(SwipeService swipeService) {
        this.service = swipeService;
    }

    @Override
    public void run() {
        Intent intent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
        intent.addFlags(268435456);
        service.startActivity(intent);
    }
}
