package com.velsarix.musicplayer.mp3player.nowplaying.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.ThemeUtils;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.Themes;
import com.velsarix.musicplayer.mp3player.rating.BaseFragment;
import com.velsarix.musicplayer.mp3player.store.theme.YourThemeAdapter;
import com.velsarix.musicplayer.mp3player.user.ThemeListener;
import com.velsarix.musicplayer.mp3player.user.ThemeManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The store's third page: the built-in theme and the themes downloaded into the theme folder, each
 * with its set and remove buttons. Reloads when a download is unpacked or a theme removed; the
 * buttons follow ThemeManager, which notifies once a new theme is saved and loaded.
 */
public class YourThemeFragment extends BaseFragment implements ThemeListener {
    RecyclerView recyclerView;
    YourThemeAdapter adapter;
    ArrayList<Themes> themes = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_theme_list, container, false);
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.theme_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new YourThemeAdapter(context, themes);
        recyclerView.setAdapter(adapter);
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
        ThemeManager.getInstance(context).addListener(this);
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
        ThemeManager.getInstance(context).removeListener(this);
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

    @Override
    public void onThemeChanged() {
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
