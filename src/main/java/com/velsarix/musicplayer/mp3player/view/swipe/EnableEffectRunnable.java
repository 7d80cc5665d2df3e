/*
 * Turns on the effect of the background layout's first child for every theme whose id differs from
 * the literal "00_0001"; when there is no child, nothing happens.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import com.velsarix.musicplayer.mp3player.rating.EffectImageView;
import com.velsarix.musicplayer.mp3player.user.ThemeManager;

class EnableEffectRunnable implements Runnable {

    final SwipeLayout layout;

    EnableEffectRunnable(SwipeLayout l) {
        layout = l;
    }

    @Override
    public void run() {
        if (!ThemeManager.getInstance(layout.context).getCurrentTheme().getIdTheme().equals("00_0001")) {
            // The first child is expected to be an EffectImageView, since it is cast directly.
            if (layout.backgroundLayout.getChildAt(0) != null) {
                ((EffectImageView) layout.backgroundLayout.getChildAt(0)).setEnableEffect(true);
            }
        }
    }
}
