package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.ThemeUtils;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.Themes;

import org.greenrobot.eventbus.EventBus;

class LoadThemesTask extends AsyncTask<Void, Void, Void> {

    final QuickThemeView owner;

    LoadThemesTask(QuickThemeView owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // themes is changed on a worker thread, and the adapter learns of it only in
        // onThemesLoaded.
        owner.themes.clear();

        try {
            // add all saved themes
            owner.themes.addAll(ThemeUtils.listThemes());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // add default theme
        owner.themes.add(ThemeUtils.createDefaultTheme(owner.context));
        // add unknown theme
        owner.themes.add(new Themes());

        return null;
    }

    protected void onThemesLoaded(Void param) {
        // Runs on the UI thread, once the background fill is done.
        owner.themeAdapter.notifyDataSetChanged();

        // fade out loading tutuorial
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_add_loading_tutorial"));
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onThemesLoaded(aVoid);
    }

}
