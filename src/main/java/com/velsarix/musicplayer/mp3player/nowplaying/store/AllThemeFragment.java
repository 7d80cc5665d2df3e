/*
 * Fills the shared themes list with the whole catalogue held in StoreHolder. AllThemeAdapter shows
 * it in a two-column vertical grid.
 */
package com.velsarix.musicplayer.mp3player.nowplaying.store;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velsarix.musicplayer.mp3player.common.StoreHolder;
import com.velsarix.musicplayer.mp3player.store.theme.AllThemeAdapter;

/**
 * The store's second page: every theme of the loaded catalogue, two to a row.
 */
public class AllThemeFragment extends ThemeListFragment {

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new AllThemeAdapter(context, themes);
    }

    @Override
    protected void loadData() {
        themes.clear();
        // When no catalogue is loaded yet, the list stays empty. notifyDataSetChanged still runs,
        // so stale rows disappear.
        if (StoreHolder.storeResponse != null && StoreHolder.storeResponse.getThemes() != null) {
            themes.addAll(StoreHolder.storeResponse.getThemes());
        }
        adapter.notifyDataSetChanged();
    }
}
