/*
 * A Runnable that starts the held intent from the main activity and then applies the same custom
 * enter and exit animations as IntentStarter.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.content.Intent;

import com.velsarix.musicplayer.mp3player.R;

/**
 * 页面切换延迟任务
 */
class TransitionStarter implements Runnable {
    final MainActivity activity;
    final Intent intent;

    TransitionStarter(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.aa, R.anim.ab);
    }
}
