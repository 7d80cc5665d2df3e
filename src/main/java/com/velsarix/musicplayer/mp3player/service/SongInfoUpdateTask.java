/*
 * Increments the play count of the current song and updates its last-played value off the main
 * thread.
 */
package com.velsarix.musicplayer.mp3player.service;

import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;

class SongInfoUpdateTask extends AsyncTask {
    final PlayMusicLocalService service;

    SongInfoUpdateTask(PlayMusicLocalService playmusiclocalservice) {

        super();
        service = playmusiclocalservice;
    }

    @Override
    protected  Object doInBackground( Object aobj[]) {
        // The song is looked up from the playlist and current index at the time the task runs, not
        // when the task was created, and the index is read separately for each of the two updates.
        MediaStoreHelper.incrementPlayCount(service, ((SongEntity)service.getPlaylist().get(service.getCurrentIndex())).getIdSong().longValue());
        MediaStoreHelper.updateLastPlayed(service, ((SongEntity)service.getPlaylist().get(service.getCurrentIndex())).getIdSong().longValue());
        return null;
    }
}
