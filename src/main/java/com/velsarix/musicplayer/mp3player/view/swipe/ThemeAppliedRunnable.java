package com.velsarix.musicplayer.mp3player.view.swipe;

import android.os.Handler;

import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.ThemeUtils;

/**
 * Switches to the theme picked in the quick themes, whose id is stored by then. The menu is open
 * meanwhile, so the new theme's background effect is started once it has loaded.
 */
class ThemeAppliedRunnable implements Runnable {
    final SwipeLayout layout;

    ThemeAppliedRunnable(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        ThemeUtils.switchTheme(layout.context, AppPreferences.getCurrentTheme(layout.context));
        new Handler().postDelayed(new EnableEffectRunnable(layout), 1000);
    }
}
