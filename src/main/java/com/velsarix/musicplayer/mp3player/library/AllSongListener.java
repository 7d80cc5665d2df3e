/*
 * Applies a song load to an AllSongFragment. It shows the progress wheel when loading begins. On
 * finish it swaps in the new songs, hides the wheel, toggles the empty-list text and posts two
 * EventBus commands. It reaches straight into the fragment's fields, so those views and the
 * adapter must exist before a load starts.
 */
package com.velsarix.musicplayer.mp3player.library;

import android.util.Log;
import android.view.View;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class AllSongListener implements SongListListener {
    final AllSongFragment fragment;

    AllSongListener(AllSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadStarted() {
        fragment.progressWheel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSongsLoaded(ArrayList<SongEntity> songs) {
        // Clearing and refilling keeps the same list object, so anything else holding
        // fragment.songs sees the new contents; the adapter is told afterwards.
        fragment.songs.clear();
        fragment.songs.addAll(songs);
        fragment.adapter.notifyDataSetChanged();

        fragment.progressWheel.setVisibility(View.GONE);
        Log.e("AllSongFragment", "onPostExecute: song list changed");

        // check list
        if (fragment.songs.size() != 0) {
            fragment.emptyText.setVisibility(View.GONE);
        }else {
            fragment.emptyText.setVisibility(View.VISIBLE);
        }

        // notify
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_filter_allsong_swipe"));
        Log.e("AllSongFragment", "OnSongSorted: send progress");
        // With EventBus's default posting mode, subscribers run inside post, after the list and
        // views above are already updated.
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_add_loading_tutorial"));
    }
}
