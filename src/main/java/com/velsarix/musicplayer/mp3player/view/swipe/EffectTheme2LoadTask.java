/*
 * Builds a scrolling background for a theme whose property entity is an
 * EffectTheme2PropertyEntity. Two images are decoded off the main thread, both through the theme's
 * path: the base image named by the theme id, and the image named by the entity's item-effect
 * icon. The main thread then configures a ScrollingBackgroundView with both and makes it the
 * background layout's only child, reusing the layout's params.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.entity.theme.BaseThemePropertyEntity;
import com.velsarix.musicplayer.mp3player.entity.theme.EffectTheme2PropertyEntity;
import com.velsarix.musicplayer.mp3player.mediastore.BitmapUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ThemeUtils;
import com.velsarix.musicplayer.mp3player.view.viewgroup.a.ScrollingBackgroundView;

class EffectTheme2LoadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Set in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the main
     * thread.
     */
    private Bitmap bitmap, backgroundBitmap;

    final SwipeLayout layout;
    final BaseThemePropertyEntity entity;
    final String themeId;

    EffectTheme2LoadTask(SwipeLayout swipeLayout, BaseThemePropertyEntity entity, String themeId) {
        this.layout = swipeLayout;
        this.entity = entity;
        this.themeId = themeId;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        bitmap = BitmapUtils.decodeFile(layout.context, ThemeUtils.getThemePath(entity.getIdTheme(), themeId), null);
        String iconItemEffect = ((EffectTheme2PropertyEntity) entity).getIconItemEffectName();
        backgroundBitmap = BitmapUtils.decodeFile(layout.context, ThemeUtils.getThemePath(entity.getIdTheme(), iconItemEffect), null);
        return null;
    }

    @Override
    protected void onPostExecute(Void integer) {
        ScrollingBackgroundView scrollingBackgroundView = new ScrollingBackgroundView(layout.context);
        scrollingBackgroundView.configure(bitmap, backgroundBitmap);
        scrollingBackgroundView.setLayoutParams(layout.backgroundLayout.getLayoutParams());
        layout.backgroundLayout.removeAllViews();
        layout.backgroundLayout.addView(scrollingBackgroundView);
    }
}
