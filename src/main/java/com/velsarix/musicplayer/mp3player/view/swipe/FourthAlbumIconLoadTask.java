/*
 * On a worker thread, loads the album art of the fourth entry of view.songs through Picasso,
 * resizes it to a view.iconSize square, crops it to a circle and sets it as the item's icon. If
 * any step throws, the UI-thread step sets view.defaultIcon instead.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.view.swipe.supportview.view.AngleItemCommon;
import com.velsarix.musicplayer.mp3player.view.transform.CircleCropTransform;
import com.squareup.picasso.Picasso;

class FourthAlbumIconLoadTask extends AsyncTask {
    final AngleItemCommon item;
    final AngleView view;

    FourthAlbumIconLoadTask(AngleView view, AngleItemCommon item) {
        this.view = view;
        this.item = item;
    }

    protected Boolean loadAlbumArt(Void... voids) {
        try {
            // Picasso's get() blocks until the bitmap is ready, so it runs in doInBackground. The
            // icon is set from that worker thread. Index 3 throws when songs holds fewer than four
            // entries, and the catch turns this into false.
            item.setItemIcon(Picasso.with(view.context).load(((SongEntity) view.songs.get(3)).getAlbumArt()).resize( view.iconSize,  view.iconSize).transform(new CircleCropTransform()).get());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected void showFallbackIcon(Boolean loaded) {
        if (!loaded) {
            item.setItemIcon( view.defaultIcon);
        }
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return loadAlbumArt((Void[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        // Receives the Boolean from loadAlbumArt; only false triggers the fallback icon.
        showFallbackIcon((Boolean) obj);
    }
}
