/*
 * When the display-mode popup closes, fades out the fade layer and sets the mode label from the
 * saved show type.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.widget.PopupWindow;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.animation.ViewAnimator;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;

class SettingThemeDismissListener implements PopupWindow.OnDismissListener {
    final SettingActivity activity;

    SettingThemeDismissListener(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onDismiss() {
        ViewAnimator.fadeOutInvisible(activity.fadeLayout, 400L);
        int showType = AppPreferences.getSelectedShowType(activity);
        // Show types 0 and 1 each get their own string; every other value, negative ones included,
        // falls through to the third string.
        if(showType == 0) {
            activity.modeText.setText(R.string.da);
        } else if(showType == 1) {
            activity.modeText.setText(R.string.i9);
        } else {
            activity.modeText.setText(R.string.ge);
        }
    }
}
