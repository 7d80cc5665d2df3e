/*
 * Drives a ThemeLoadCallback as an AsyncTask. clearThemes runs on the UI thread in onPreExecute,
 * loadThemes runs on a worker thread in doInBackground, and refreshThemeList runs on the UI thread
 * in onPostExecute. Because of this order, each load starts from an empty list.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.os.AsyncTask;

class ThemeLoadTask extends AsyncTask<Void, Void, Void> {
    ThemeLoadTask(ThemeLoadCallback themeLoadCallback) {
        callback = themeLoadCallback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        callback.loadThemes();
        return null;
    }

    @Override
    protected void onPostExecute(Void voids) {
        callback.refreshThemeList();
    }

    @Override
    protected void onPreExecute() {
        callback.clearThemes();
    }

    private ThemeLoadCallback callback;
}
