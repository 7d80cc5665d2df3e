package com.velsarix.musicplayer.mp3player.view.swipe;

import android.content.Intent;

import com.velsarix.musicplayer.mp3player.activity.StoreActivity;

/**
 * Leaves the swipe menu for the theme store, after the quick themes have gone.
 */
class OpenStoreRunnable implements Runnable {
    final SwipeLayout layout;

    OpenStoreRunnable(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.getAngleLayout().dismissAngle();
        // The overlay's context is no activity, so the store starts in a new task.
        Intent intent = new Intent(layout.context, StoreActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        layout.context.startActivity(intent);
    }
}
