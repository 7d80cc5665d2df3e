/*
 * Loads the first song's album art off the main thread, resized to a square of the view's icon
 * size and cropped to a circle, and sets it as the item's icon. Any failure applies the view's
 * default icon instead, once control is back on the main thread.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.view.swipe.supportview.view.AngleItemCommon;
import com.velsarix.musicplayer.mp3player.view.transform.CircleCropTransform;
import com.squareup.picasso.Picasso;

/**
 *
 * Background task to load the Album Art of the first song in the list
 *
 */
class AlbumIconLoadTask extends AsyncTask<Void, Void, Boolean> {

    final AngleView view;
    final AngleItemCommon item;

    AlbumIconLoadTask(AngleView angleView, AngleItemCommon main) {
        view = angleView;
        item = main;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // Picasso's get() blocks until the image is ready, so it has to run here; an empty
            // song list throws and is handled like any failed load.
            item.setItemIcon(Picasso.with(view.context)
                    .load(((SongEntity) view.songs.get(0)).getAlbumArt())
                    .resize(view.iconSize, view.iconSize)
                    .transform(new CircleCropTransform()).get());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean loadImageOk) {
        // Apply the default icon if load fails.
        if (!loadImageOk) {
            item.setItemIcon(view.defaultIcon);
        }
    }
}
