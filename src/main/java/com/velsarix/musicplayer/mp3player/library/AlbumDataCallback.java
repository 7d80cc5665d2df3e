/*
 * Callbacks an AlbumLoadTask calls on the main thread: onLoadStart before loading, then
 * onLoadSuccess with the albums.
 */
package com.velsarix.musicplayer.mp3player.library;

import com.velsarix.musicplayer.mp3player.entity.AlbumEntity;

import java.util.ArrayList;

public interface AlbumDataCallback {
    void onLoadStart();

    void onLoadSuccess(ArrayList<AlbumEntity> arrayList);
}
