/*
 * Handles an AlbumFragment's first album load. Like AlbumCallback it resets and refills the shared
 * albums list and toggles the empty view. After the albums are shown it logs and posts an
 * on_add_loading_tutorial command on the default EventBus.
 */
package com.velsarix.musicplayer.mp3player.library;

import android.util.Log;
import android.view.View;

import com.velsarix.musicplayer.mp3player.entity.AlbumEntity;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class AlbumTutorialCallback implements AlbumDataCallback {
    final AlbumFragment fragment;
    AlbumTutorialCallback(AlbumFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onLoadStart() {
        fragment.albums.clear();
        fragment.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadSuccess(ArrayList<AlbumEntity> albumEntities) {
        fragment.recyclerView.stopScroll();
        fragment.albums.addAll(albumEntities);
        fragment.adapter.notifyDataSetChanged();
        fragment.emptyView.setVisibility(albumEntities.size() > 0 ? View.GONE : View.VISIBLE);
        Log.e(AlbumFragment.TAG, "OnAlbumDataLoaded: send progress");
        // Posted only from onLoadSuccess, so subscribers get it after the grid has been filled and
        // never when the load is cancelled.
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_add_loading_tutorial"));
    }
}
