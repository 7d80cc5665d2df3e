/*
 * Two callbacks that RateDialog calls, one for each of its two buttons.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

public interface RateListener {
    void onPositive();

    void onNegative();
}
