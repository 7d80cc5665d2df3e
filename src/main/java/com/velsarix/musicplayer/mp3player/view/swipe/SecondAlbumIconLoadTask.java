/*
 * Loads the second song's album art off the main thread, resized to a square of the view's icon
 * size and cropped to a circle, and sets it as the item's icon. On any failure the view's default
 * icon is applied on the main thread instead.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.view.swipe.supportview.view.AngleItemCommon;
import com.velsarix.musicplayer.mp3player.view.transform.CircleCropTransform;
import com.squareup.picasso.Picasso;

/**
 *
 * Background task to load the Album Art of the second song in the list
 *
 */
class SecondAlbumIconLoadTask extends AsyncTask<Void, Void, Boolean> {

    final AngleView view;
    final AngleItemCommon item;

    SecondAlbumIconLoadTask(AngleView angleView, AngleItemCommon main) {
        view = angleView;
        item = main;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // get() blocks until Picasso finishes, which is why it runs here; a list with fewer
            // than two songs throws and is treated as a failed load.
            item.setItemIcon(Picasso.with(view.context)
                    .load(((SongEntity) view.songs.get(1)).getAlbumArt())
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
