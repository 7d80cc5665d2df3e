/*
 * Maps arc progress to the music stream volume, and pauses the volume hide timer while the arc is
 * being touched.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.media.AudioManager;

import com.velsarix.musicplayer.mp3player.view.customview.SeekArc;
import com.velsarix.musicplayer.mp3player.view.customview.SeekArcChangeListener;

class VolumeSeekListener implements SeekArcChangeListener {

    final SwipeLayout layout;

    VolumeSeekListener(SwipeLayout s) {
        layout = s;
    }

    @Override
    public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
        if (fromUser) {
            // Only user changes are applied; for example, progress 50 with a maximum of 15 gives
            // 7.5, truncated to 7, and it is set with no flags.
            int volume = (int) (progress * layout.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100f);
            layout.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekArc seekArc) {
        layout.volumeHideTimer.cancel();
    }

    @Override
    public void onStopTrackingTouch(SeekArc seekArc) {
        // Starting the countdown again on release gives the full delay before the arc hides.
        layout.volumeHideTimer.start();
    }
}
