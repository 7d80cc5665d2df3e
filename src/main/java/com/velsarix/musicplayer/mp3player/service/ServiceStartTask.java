/*
 * Toggles play and pause by calling the service directly rather than going through the media
 * session.
 */
package com.velsarix.musicplayer.mp3player.service;

class ServiceStartTask implements Runnable {
    final PlayMusicLocalService service;

    ServiceStartTask(PlayMusicLocalService playmusiclocalservice) {
        service = playmusiclocalservice;
    }

    @Override
    public void run() {
        service.togglePlayPause();
    }
}
