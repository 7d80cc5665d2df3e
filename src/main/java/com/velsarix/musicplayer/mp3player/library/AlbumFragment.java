/*
 * Shows the device's albums in a two-column grid backed by the albums list, which the adapter and
 * both load callbacks share. initViews binds the RecyclerView to an AlbumAdapter over that list.
 * loadData starts the first AlbumLoadTask with AlbumTutorialCallback, and later music-change
 * commands from the default EventBus start new tasks with AlbumCallback. The fragment receives
 * those commands only between onStart and onStop.
 */
package com.velsarix.musicplayer.mp3player.library;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.adapter2.AlbumAdapter;
import com.velsarix.musicplayer.mp3player.entity.AlbumEntity;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.rating.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class AlbumFragment extends BaseFragment {
    static final String TAG = "com.velsarix.musicplayer.mp3player.g.a.a";
    RecyclerView recyclerView;
    TextView emptyView;
    AlbumAdapter adapter;
    private AlbumLoadTask loadTask;
    /**
     * Owned here and given to AlbumAdapter by reference, so the callbacks change the grid by
     * clearing or filling this list and then notifying the adapter.
     */
    ArrayList<AlbumEntity> albums = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.by, container, false);
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.nm);
        emptyView = (TextView) view.findViewById(R.id.zl);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        adapter = new AlbumAdapter(context, albums);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void loadData() {
        // Cancelling the previous task stops two loads from both appending to albums; a cancelled
        // AsyncTask calls onCancelled instead of onPostExecute, so the older result is never
        // delivered.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new AlbumLoadTask(new AlbumTutorialCallback(this));
        loadTask.execute(context);
    }

    @Override
    public void onStart() {
        // Registration is checked first because registering an already registered subscriber makes
        // EventBus throw; an EventBusException here is only printed.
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

    @Subscribe
    public void getEventBus(EventBusEntity entity) {

        // A deletion, newly detected music and a tag edit all trigger the same full reload, this
        // time without the tutorial event; other commands are ignored.
        switch (entity.getCommand()) {
            case "com.velsarix.musicplayer.mp3player.on_delete_song_from_device":
            case "com.velsarix.musicplayer.mp3player.on_detect_new_music":
            case "com.velsarix.musicplayer.mp3player.on_music_tag_changed": {
                if (loadTask != null) {
                    loadTask.cancel(true);
                }
                loadTask = new AlbumLoadTask(new AlbumCallback(this));
                loadTask.execute(context);
                break;
            }


        }
    }
}
