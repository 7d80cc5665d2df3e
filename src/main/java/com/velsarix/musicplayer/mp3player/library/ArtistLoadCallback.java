/*
 * Handles the first artist load of an ArtistFragment. On start it empties the list and hides the
 * empty text. On finish it appends the results, sets the empty text from their count and posts the
 * tutorial-progress command.
 */
package com.velsarix.musicplayer.mp3player.library;

import android.util.Log;
import android.view.View;

import com.velsarix.musicplayer.mp3player.entity.ArtistEntity;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class ArtistLoadCallback implements ArtistListListener {
    final ArtistFragment fragment;

    ArtistLoadCallback(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadStarted() {
        fragment.artists.clear();
        fragment.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onArtistsLoaded(ArrayList<ArtistEntity> artists) {
        // Stops any fling before the data set changes under the RecyclerView.
        fragment.recyclerView.stopScroll();

        fragment.artists.addAll(artists);
        fragment.adapter.notifyDataSetChanged();

        //check empty list
        fragment.emptyView.setVisibility((artists.size() > 0) ? View.GONE : View.VISIBLE);

        Log.e(ArtistFragment.TAG, "OnArtistListLoaded: send progress");
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_add_loading_tutorial"));
    }
}
