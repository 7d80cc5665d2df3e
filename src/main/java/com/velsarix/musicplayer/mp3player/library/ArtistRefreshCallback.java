/*
 * Handles event-driven artist reloads. Unlike ArtistLoadCallback, it notifies the adapter as soon
 * as the list is cleared, and it posts no EventBus command when the results arrive.
 */
package com.velsarix.musicplayer.mp3player.library;

import android.view.View;

import com.velsarix.musicplayer.mp3player.entity.ArtistEntity;

import java.util.ArrayList;

class ArtistRefreshCallback implements ArtistListListener {
    final ArtistFragment fragment;

    ArtistRefreshCallback(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadStarted() {
        fragment.artists.clear();
        // Notifying right after clearing keeps the adapter's item count in step with the emptied
        // list while the query runs.
        fragment.adapter.notifyDataSetChanged();
        fragment.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onArtistsLoaded(ArrayList<ArtistEntity> artists) {
        fragment.recyclerView.stopScroll();

        fragment.artists.addAll(artists);
        fragment.adapter.notifyDataSetChanged();

        //check empty list
        fragment.emptyView.setVisibility((artists.size() > 0) ? View.GONE : View.VISIBLE);
    }
}
