/*
 * Pauses playback through the media session's transport controls, so the pause reaches the session
 * callback rather than the player.
 */
package com.velsarix.musicplayer.mp3player.service;

class DelayedPauseTask implements Runnable {
    final PlayMusicLocalService service;

    DelayedPauseTask(PlayMusicLocalService playmusiclocalservice) {
        service = playmusiclocalservice;
    }

    @Override
    public void run() {
        service.mediaSession.getController().getTransportControls().pause();
    }
}
