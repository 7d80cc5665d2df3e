/*
 * Starts SplashActivity from the swipe service's context, adding the given numeric flag to the
 * intent before launching it.
 */
package com.velsarix.musicplayer.mp3player.service;

import android.content.Intent;

import com.velsarix.musicplayer.mp3player.activity.SplashActivity;

class OpenSplashTask  implements Runnable {
    final SwipeService service;

    OpenSplashTask(SwipeService swipeservice) {
        super();
        service = swipeservice;
    }

    @Override
    public void run() {
        Intent intent = new Intent(service, SplashActivity.class);
        intent.addFlags(268435456);
        service.startActivity(intent);
    }
}
