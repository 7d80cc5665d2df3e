/*
 * Shows the device's artists in a vertical RecyclerView with an empty-state text. loadData starts
 * an ArtistLoadTask with ArtistLoadCallback. While the fragment is started, EventBus commands for
 * deleted songs, new music or changed tags start another task with ArtistRefreshCallback. Each
 * task clears the shared artists list when it starts and appends its results when it finishes, and
 * the adapter reads that same list.
 */
package com.velsarix.musicplayer.mp3player.library;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.adapter2.ArtistAdapter;
import com.velsarix.musicplayer.mp3player.entity.ArtistEntity;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.rating.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class ArtistFragment extends BaseFragment {
    /**
     * Log tag, also used by ArtistLoadCallback.
     */
    static final String TAG = "com.velsarix.musicplayer.mp3player.g.a.s";
    RecyclerView recyclerView;
    TextView emptyView;
    ArtistAdapter adapter;
    /**
     * Shared with the adapter and filled by the load callbacks; it is only cleared and refilled,
     * never replaced.
     */
    ArrayList<ArtistEntity> artists = new ArrayList<>();
    /**
     * Most recent event-driven reload; null until the first such event arrives.
     */
    ArtistLoadTask refreshTask;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c7, container, false);

        return view;
    }

    @Override
    protected void initViews(View view) {
        recyclerView = view.findViewById(R.id.nw);
        emptyView = view.findViewById(R.id.a07);

        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        // A fixed size tells RecyclerView that item changes don't alter its own size, so it can
        // skip a full relayout.
        recyclerView.setHasFixedSize(true);

        adapter = new ArtistAdapter(context,artists);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // This first task is not kept in refreshTask, so an event-driven reload does not cancel
        // it.
        new ArtistLoadTask(new ArtistLoadCallback(this))
                .execute(context);
    }

    @Subscribe
    public void getEventBus(EventBusEntity eventBusEntity){
        switch (eventBusEntity.getCommand()){
            case "com.velsarix.musicplayer.mp3player.on_delete_song_from_device":
            case "com.velsarix.musicplayer.mp3player.on_detect_new_music":
            case "com.velsarix.musicplayer.mp3player.on_music_tag_changed":
                // A newer reload replaces one still running, so only one appends its results.
                if (refreshTask != null) {
                    // cancel(false) lets a running doInBackground finish, but AsyncTask then calls
                    // onCancelled instead of onPostExecute, so the old task's listener never
                    // receives its artists.
                    refreshTask.cancel(false);
                }
                refreshTask = new ArtistLoadTask(new ArtistRefreshCallback(this));
                refreshTask.execute(context);
                break;
        }
    }

    @Override
    public void onStart() {
        try{
            // Registration lasts from onStart to onStop, so commands posted while the fragment is
            // stopped are not received; the isRegistered checks keep it from registering twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }catch (EventBusException e){
            // The exception is only printed, so a failed register still lets the fragment start,
            // just without event-driven reloads.
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        try{
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }catch (EventBusException e){
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onClick(View v) {

    }
}
