package com.velsarix.musicplayer.mp3player.nowplaying.store;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.ThemeUtils;
import com.velsarix.musicplayer.mp3player.store.theme.YourThemeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The store's third page: the built-in theme and the themes downloaded into the theme folder, each
 * with its set and remove buttons. Reloads when a download is unpacked or a theme removed.
 */
public class YourThemeFragment extends ThemeListFragment {

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new YourThemeAdapter(context, themes);
    }

    @Override
    protected void loadData() {
        themes.clear();
        themes.add(ThemeUtils.createDefaultTheme(context));
        themes.addAll(ThemeUtils.listThemes());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    // The unpacked event comes from the download's scan callback, which may run off the main thread.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventBusEntity entity) {
        switch (entity.getCommand()) {
            case "com.velsarix.musicplayer.mp3player.on_download_theme_completed":
            case "com.velsarix.musicplayer.mp3player.on_theme_deleted":
                loadData();
                break;
        }
    }
}
