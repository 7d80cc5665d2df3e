/*
 * Builds a wind-effect background for a theme whose property entity is an
 * EffectTheme1PropertyEntity. The background thread decodes the theme's base image and each listed
 * effect icon, turning every icon into an effect bitmap. The main thread then reads speed,
 * density, wind speed, the rotation switch and the angle limit from the entity. It configures a
 * WindEffectView with these values and makes it the only child of the background layout.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.entity.theme.BaseThemePropertyEntity;
import com.velsarix.musicplayer.mp3player.entity.theme.EffectTheme1PropertyEntity;
import com.velsarix.musicplayer.mp3player.mediastore.BitmapEffectHelper;
import com.velsarix.musicplayer.mp3player.mediastore.BitmapUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ThemeUtils;
import com.velsarix.musicplayer.mp3player.view.viewgroup.a.WindEffectView;

import java.util.ArrayList;

class EffectTheme1LoadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Filled in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the
     * main thread with these results visible.
     */
    private Bitmap bitmap;
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();

    final SwipeLayout layout;
    final BaseThemePropertyEntity entity;
    final String themeId;

    EffectTheme1LoadTask(SwipeLayout swipeLayout, BaseThemePropertyEntity entity, String themeId) {
        this.layout = swipeLayout;
        this.entity = entity;
        this.themeId = themeId;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        bitmap = BitmapUtils.decodeFile(layout.context, ThemeUtils.getThemePath(entity.getIdTheme(), themeId), null);
        // The cast requires the entity to be an EffectTheme1PropertyEntity; the list keeps the
        // names' order, with one effect bitmap per icon name.
        for (String item : ((EffectTheme1PropertyEntity) entity).getIconNameItemEffectList()) {
            bitmaps.add(BitmapEffectHelper.createEffectBitmap(BitmapUtils.decodeFile(layout.context, ThemeUtils.getThemePath(entity.getIdTheme(), item), null)));
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void integer) {
        int speed = ((EffectTheme1PropertyEntity) entity).getEffectSpeed();
        int count = ((EffectTheme1PropertyEntity) entity).getEffectDensity();
        int speedRotate = ((EffectTheme1PropertyEntity) entity).getEffectWindSpeed();
        boolean isEffectRotate = ((EffectTheme1PropertyEntity) entity).isEffectEnableRotate();
        int degreeRotate = ((EffectTheme1PropertyEntity) entity).getEffectAngleLimit();

        WindEffectView windEffectView = new WindEffectView(layout.context);
        windEffectView.configure(bitmap, bitmaps, speed, count, speedRotate, isEffectRotate, degreeRotate);
        // The current layout params are copied so the new view takes the same size, and the old
        // children are removed first so only this effect view remains.
        windEffectView.setLayoutParams(layout.backgroundLayout.getLayoutParams());
        layout.backgroundLayout.removeAllViews();
        layout.backgroundLayout.addView(windEffectView);
    }
}
