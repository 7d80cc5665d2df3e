/*
 * Prepares the angle view in two phases: the icon size and items load off the main thread, then
 * binding, icons, entry animation, touch setup and auto-rotation run on the main thread in that
 * order, followed by an event bus broadcast.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class AngleInitTask extends AsyncTask<Void, Void, Void> {

    final AngleView view;

    AngleInitTask(AngleView s) {
        view = s;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Set before the items load, because the album icon tasks resize their images to this
        // size.
        view.iconSize = view.context.getResources().getDimensionPixelSize(R.dimen.ik);
        view.loadItems();

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        view.bindItems();

        view.bindIcons();

        view.animateIn();

        view.setupTouch();

        view.startAutoRotate();

        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_add_loading_tutorial"));
    }
}
