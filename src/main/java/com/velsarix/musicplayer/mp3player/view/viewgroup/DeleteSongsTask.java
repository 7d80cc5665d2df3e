/*
 * Deletes the checked songs of the owner's playlist on a worker thread. Back on the UI thread, it
 * removes the same entries from the captured list and animates each removal in the adapter. It
 * then fades out the action layout, swaps the list for the empty text when no songs remain, and
 * posts an event for the Favorites playlist. The list and adapter are read in the constructor, so
 * the task must be created while the owner still holds them.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.adapter2.CheckableSongAdapter;
import com.velsarix.musicplayer.mp3player.animation.ViewAnimator;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class DeleteSongsTask extends AsyncTask<Void, Void, Void> {

    final EditPlayListView owner;
    // The list and adapter of the tap. hide() drops the owner's references while the task may
    // still run.
    final ArrayList<SongEntity> songs;
    final CheckableSongAdapter adapter;

    DeleteSongsTask(EditPlayListView owner) {
        this.owner = owner;
        songs = owner.songs;
        adapter = owner.adapter;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The checked flags must stay set until onPostExecute, because refreshAfterDelete uses
        // them again to choose which rows to drop.
        owner.removeCheckedSongs(owner.playlist.getId(), songs);
        return null;
    }

    protected void refreshAfterDelete(Void param) {
        ViewAnimator.fadeOutInvisible(owner.actionLayout, 200L);

        for (int i = 0; i < songs.size(); i++) {
            if (((SongEntity) songs.get(i)).isChecked()) {
                songs.remove(i);
                adapter.notifyItemRemoved(i);
                // Stepping i back re-checks the slot the next song shifted into. For example, with
                // rows 1 and 2 checked, removing row 1 moves the old row 2 to index 1, which is
                // checked next.
                i--;
            }
        }

        if (songs.size() == 0) {
            ViewAnimator.fadeIn(owner.emptyText, 300L);
            ViewAnimator.fadeOutInvisible(owner.songList, 300L);
        }


        // Only a playlist whose name is exactly "Favorites" triggers the event.
        if (owner.playlist.getName().equals("Favorites")) {
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_deleted_song_from_favorites"));
        }

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        refreshAfterDelete(aVoid);

    }
}
