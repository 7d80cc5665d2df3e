/*
 * A bare activity tied to the swipe service, with no content view. On API 21 and up it sets a
 * transparent status bar and a colored navigation bar. It subscribes to EventBus so that a
 * close-swipe command finishes it. It also finishes itself on resume when the swipe service is
 * gone or its swipe layout is hidden.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Window;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.service.SwipeService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

public class TempSwipeActivity extends Activity {
    @Subscribe
    public void getEventBus(EventBusEntity eventBusEntity) {
        String pojosCommand = eventBusEntity.getCommand();
        // c starts at -1 cast to char as the no-match value; the hash is checked first and equals
        // confirms the command.
        char c = (char) -1;
        switch (pojosCommand.hashCode()) {
            case 3597228:
                if (pojosCommand.equals("com.velsarix.musicplayer.mp3player.on_click_close_swipe")) {
                    c = 0;
                    break;
                }
                break;
        }
        // Only the close-swipe command finishes the activity; any other command is ignored.
        switch (c) {
            case 0:
                finish();
                break;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("TempSwipeActivity", "onStart: ");
        // The bar-color setters need API 21. One window flag is cleared and another added before
        // the status and navigation bar colors are set.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(R.color.a6));
        }
        try {
            // Registration is skipped if already registered, and a failure is printed rather than
            // stopping creation.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        Log.e("TempSwipeActivity", "onDestroy: ");
        try {
            // Unregistering pairs with the registration in onCreate, so EventBus keeps no
            // reference to the destroyed activity.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Log.e("TempSwipeActivity", "onPause: ");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming with no live swipe service, or with its swipe layout hidden, closes the
        // activity at once.
        if (SwipeService.getInstance() == null || SwipeService.getInstance().getSwipeLayout().isHidden()) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        Log.e("TempSwipeActivity", "onStop: ");
        super.onStop();
    }
}
