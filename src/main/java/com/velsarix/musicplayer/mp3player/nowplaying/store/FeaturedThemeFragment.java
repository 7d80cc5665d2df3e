/*
 * Shows the part of StoreHolder's catalogue that ThemeUtils.filterFeatured returns, through
 * SimpleThemeAdapter in a two-column grid, and rebuilds it on each loadData.
 */
package com.velsarix.musicplayer.mp3player.nowplaying.store;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velsarix.musicplayer.mp3player.common.StoreHolder;
import com.velsarix.musicplayer.mp3player.mediastore.ThemeUtils;
import com.velsarix.musicplayer.mp3player.store.theme.SimpleThemeAdapter;

/**
 * The store's first page: the featured themes of the loaded catalogue, two to a row.
 */
public class FeaturedThemeFragment extends ThemeListFragment {

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new SimpleThemeAdapter(context, themes);
    }

    @Override
    protected void loadData() {
        themes.clear();
        // The response and its theme list may be null before the catalogue loads, and the page
        // then shows nothing.
        if (StoreHolder.storeResponse != null && StoreHolder.storeResponse.getThemes() != null) {
            themes.addAll(ThemeUtils.filterFeatured(StoreHolder.storeResponse.getThemes()));
        }
        // The adapter holds this same list, which was changed in place.
        adapter.notifyDataSetChanged();
    }
}
