/*
 * Builds the recommended-theme list for a DetailThemeView, in the three steps ThemeLoadTask runs
 * in order: clear the list, refill it from the shared store response, then bind or refresh the
 * list's adapter. The themes list, the adapter and previewList all live on the view.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import com.velsarix.musicplayer.mp3player.store.theme.RecommendedThemeAdapter;
import com.velsarix.musicplayer.mp3player.common.StoreHolder;
import com.velsarix.musicplayer.mp3player.mediastore.ThemeUtils;

class DetailThemeCallback implements ThemeLoadCallback {
    DetailThemeCallback(DetailThemeView detailThemeView) {
        this.themeView = detailThemeView;
    }

    @Override
    public void clearThemes() {
        // ThemeLoadTask calls this first, so the addAll in loadThemes starts from an empty list.
        this.themeView.themes.clear();
    }

    @Override
    public void loadThemes() {
        // Themes come from the response held in StoreHolder, filtered by
        // ThemeUtils.filterFeatured.
        this.themeView.themes.addAll(ThemeUtils.filterFeatured(StoreHolder.storeResponse.getThemes()));
        // Removes the theme the view is showing, so it is not recommended to itself. The match
        // goes by the theme's equals method.
        this.themeView.themes.remove(this.themeView.theme);
    }

    @Override
    public void refreshThemeList() {
        // The adapter is created and attached only on the first refresh; later refreshes only
        // notify it of the changed list.
        if (this.themeView.themeCallback == null) {
            this.themeView.themeCallback = new RecommendedThemeAdapter(this.themeView.context, this.themeView.themes);
            this.themeView.previewList.setAdapter(this.themeView.themeCallback);
            return;
        }
        this.themeView.themeCallback.notifyDataSetChanged();
    }

    final DetailThemeView themeView;
}
