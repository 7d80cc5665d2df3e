/*
 * Starts playback through the media session's transport controls, so audio focus and the fade-in
 * are handled by the session callback.
 */
package com.velsarix.musicplayer.mp3player.service;

class PlayRequestTask implements Runnable {
    final PlayMusicLocalService service;

    PlayRequestTask(PlayMusicLocalService playmusiclocalservice) {
        super();
        service = playmusiclocalservice;
    }

    @Override
    public void run() {
        service.mediaSession.getController().getTransportControls().play();
    }
}
