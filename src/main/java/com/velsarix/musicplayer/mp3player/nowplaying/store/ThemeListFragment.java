/*
 * Base for store pages that share one layout holding a single RecyclerView. initViews calls the
 * subclass's two factory methods once, and the adapter they build is handed the shared themes
 * list. Each loadData fills that list in place and then notifies the adapter. While the page is
 * started it is registered with ThemeManager, so a theme change or reset redraws every row.
 */
package com.velsarix.musicplayer.mp3player.nowplaying.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.Themes;
import com.velsarix.musicplayer.mp3player.rating.BaseFragment;
import com.velsarix.musicplayer.mp3player.user.ThemeListener;
import com.velsarix.musicplayer.mp3player.user.ThemeManager;

import java.util.ArrayList;

/**
 * A page of the store: a list of themes. The active mark follows ThemeManager, which notifies once
 * a new theme is saved and loaded.
 */
public abstract class ThemeListFragment extends BaseFragment implements ThemeListener {
    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    /**
     * Created together with the fragment, so a subclass's adapter can hold it before loadData
     * fills it.
     */
    ArrayList<Themes> themes = new ArrayList<>();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract RecyclerView.Adapter createAdapter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_theme_list, container, false);
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.theme_list);
        recyclerView.setLayoutManager(createLayoutManager());
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        ThemeManager.getInstance(context).addListener(this);
    }

    @Override
    public void onStop() {
        // Undoes the registration made in onStart.
        ThemeManager.getInstance(context).removeListener(this);
        super.onStop();
    }

    @Override
    public void onThemeChanged() {
        // Redraws the rows without reloading the themes list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onThemeReset() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
    }
}
