/*
 * Keeps an AlbumFragment's album grid in step with an AlbumLoadTask. On start it empties the
 * shared albums list, redraws and hides the empty view. On success it appends the loaded albums,
 * redraws, and shows the empty view only when no album came back.
 */
package com.velsarix.musicplayer.mp3player.library;

import android.view.View;

import com.velsarix.musicplayer.mp3player.entity.AlbumEntity;

import java.util.ArrayList;

class AlbumCallback implements AlbumDataCallback {
    final AlbumFragment fragment;

    AlbumCallback(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

    @Override
    public void onLoadStart() {
        fragment.albums.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadSuccess(ArrayList<AlbumEntity> albumEntities) {
        fragment.recyclerView.stopScroll();
        fragment.albums.addAll(albumEntities);
        fragment.adapter.notifyDataSetChanged();
        fragment.emptyView.setVisibility(albumEntities.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
