package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.ThemeUtils;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.Themes;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

class LoadThemesTask extends AsyncTask<Void, Void, Void> {

    final QuickThemeView owner;

    private final List<Themes> loaded = new ArrayList<>();

    LoadThemesTask(QuickThemeView owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // themes are gathered on a worker thread, and copied into the adapter's list
        // only in onThemesLoaded.
        loaded.clear();

        try {
            // add all saved themes
            loaded.addAll(ThemeUtils.listThemes());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // add default theme
        loaded.add(ThemeUtils.createDefaultTheme(owner.context));
        // add unknown theme
        loaded.add(new Themes());

        return null;
    }

    protected void onThemesLoaded(Void param) {
        // Runs on the UI thread, once the background fill is done.
        owner.themes.clear();
        owner.themes.addAll(loaded);
        owner.themeAdapter.notifyDataSetChanged();

        // fade out loading tutuorial
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_add_loading_tutorial"));
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onThemesLoaded(aVoid);
    }

}
