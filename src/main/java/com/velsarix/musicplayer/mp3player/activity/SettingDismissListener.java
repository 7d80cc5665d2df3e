/*
 * Runs when a settings popup closes. It fades out the activity's fade layer. Once store data is
 * loaded, it also applies the saved language, stops the swipe service if swipe is enabled, and
 * recreates the activity 400 ms later through RecreateRunnable.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.os.Handler;
import android.widget.PopupWindow;

import com.velsarix.musicplayer.mp3player.animation.ViewAnimator;
import com.velsarix.musicplayer.mp3player.common.StoreHolder;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.LocaleHelper;
import com.velsarix.musicplayer.mp3player.service.SwipeService;

class SettingDismissListener implements PopupWindow.OnDismissListener {
    final SettingActivity activity;

    SettingDismissListener(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onDismiss() {
        ViewAnimator.fadeOutInvisible(activity.fadeLayout, 400L);
        // Without loaded store data only the fade runs: the language is not applied and the
        // activity is not recreated.
        if (StoreHolder.storeLoaded) {
            LocaleHelper.applyLanguage(activity, AppPreferences.getSelectedLanguage(activity));
            if (AppPreferences.isSwipeEnabled(activity)) {
                SwipeService swipeservice = SwipeService.getInstance();
                if (swipeservice != null) {
                    swipeservice.stopSelf();
                }
            }
            (new Handler()).postDelayed(new RecreateRunnable(this), 400L);
        }
    }
}
