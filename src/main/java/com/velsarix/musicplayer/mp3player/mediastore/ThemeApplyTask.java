/*
 * Started by ThemeUtils.applyTheme. It stores the chosen theme id and loads that theme into
 * ThemeManager on an AsyncTask worker thread, then calls notifyThemeChanged on the main thread in
 * onPostExecute. The id "00_0001", the built-in default theme, resets ThemeManager instead of
 * reading a theme file.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import android.content.Context;
import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.user.ThemeManager;

final class ThemeApplyTask extends AsyncTask {
    final Context context;
    final String themeId;

    ThemeApplyTask(Context context, String themeId) {
        this.context = context;
        this.themeId = themeId;
    }

    protected Void applyInBackground(Void... voids) {
        // The preference is written before ThemeManager changes, so it holds the new id even when
        // reading the theme fails.
        AppPreferences.setCurrentTheme(this.context, themeId);
        if (this.themeId.equals("00_0001")) {
            ThemeManager.getInstance(this.context).resetToDefault();
        } else {
            // loadThemeEntity returns null when the theme's JSON cannot be read, and that null is
            // passed on as is.
            ThemeManager.getInstance(this.context).setCurrentTheme(ThemeUtils.loadThemeEntity(this.themeId));
        }
        return null;
    }

    protected void onApplyFinished(Void v) {
        ThemeManager.getInstance(this.context).notifyThemeChanged();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return applyInBackground((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onApplyFinished((Void) result);
    }
}
