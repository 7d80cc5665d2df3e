/*
 * Deletes a song in the background: it removes the file, drops the song from the last-played and
 * play-count lists kept in AppPreferences, and deletes its row from the external audio MediaStore.
 * Back on the main thread it shows a toast and posts a delete event carrying the song id.
 */
package com.velsarix.musicplayer.mp3player.view.popup;

import android.os.AsyncTask;
import android.provider.MediaStore;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStorage;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class DeleteSongTask extends AsyncTask<Long, Void, Void> {

    final SongOptionsPopup outerPopup;

    DeleteSongTask(SongOptionsPopup outerPopup) {
        this.outerPopup = outerPopup;
    }

    @Override
    protected Void doInBackground(Long... params) {

        MediaStorage.deleteFile(outerPopup.song.getSongpath());

        ArrayList<SongEntity> songsByLastPlay = AppPreferences.getAllSongsByLastPlay(outerPopup.context);
        for (SongEntity iSong : songsByLastPlay) {
            if (iSong.getIdSong().equals(params[0])) {
                // Removing inside the for-each works only because the loop breaks at once;
                // continuing would make the iterator throw ConcurrentModificationException.
                songsByLastPlay.remove(iSong);
                break;
            }
        }
        AppPreferences.setAllSongsByLastPlay(outerPopup.context, songsByLastPlay);


        ArrayList<SongEntity> songsByPlayCount = AppPreferences.getAllSongsByPlayCount(outerPopup.context);

        for (SongEntity iSong : songsByPlayCount) {
            if (iSong.getIdSong().equals(params[0])) {
                songsByPlayCount.remove(iSong);
                break;
            }
        }
        AppPreferences.setAllSongsByPlayCount(outerPopup.context, songsByPlayCount);


        String where = MediaStore.Audio.Media._ID + "=" + outerPopup.song.getIdSong();
        // The where clause matches the row whose _ID equals the song's id, with null selection
        // args.
        outerPopup.context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, where, null);

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        ToastUtils.showShortToast(outerPopup.context, outerPopup.context.getString(R.string.hj));

        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_delete_song_from_device", outerPopup.song.getIdSong().longValue()));
    }
}
