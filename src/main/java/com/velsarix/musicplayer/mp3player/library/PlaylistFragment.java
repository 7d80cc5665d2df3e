/*
 * Lists saved playlists with a count label and keeps the list current through EventBus commands
 * while started. loadData fills playlists from AppPreferences.getPlaylistSorted and builds the
 * adapter over it; refreshPlaylists later clears and refills that same list. A newly created
 * playlist is added directly and marked played, and a delayed runnable posts the recent-update
 * command. That command's handler marks it again and, after a second delay, rebuilds the whole
 * list. Deleting a song from the device removes it from every listed playlist before rebuilding.
 */
package com.velsarix.musicplayer.mp3player.library;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.adapter2.PlaylistAdapter;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.PlaylistEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.rating.BaseFragment;
import com.velsarix.musicplayer.mp3player.view.dialog.CreatePlaylistListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class PlaylistFragment extends BaseFragment implements CreatePlaylistListener {
    private static final String TAG = "com.velsarix.musicplayer.mp3player.g.a.x";
    private RecyclerView recyclerView;
    private TextView countView;
    private PlaylistAdapter adapter;
    /**
     * The list the adapter is built on; it is only cleared and refilled, never replaced.
     */
    private ArrayList<PlaylistEntity> playlists = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c3, container, false);

        return view;
    }

    @Override
    protected void initViews(View view) {
        recyclerView = view.findViewById(R.id.np);
        countView = view.findViewById(R.id.zz);

        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void loadData() {
        // Appends without clearing, so this expects the list to be empty when called.
        playlists.addAll(AppPreferences.getPlaylistSorted(context));

        adapter = new PlaylistAdapter(context,playlists,this);
        recyclerView.setAdapter(adapter);

        // The label shows one less than the adapter's item count: with 5 items it reads the string
        // resource followed by " (4)".
        countView.setText(context.getString(R.string.er)+" ("+(adapter.getItemCount()-1)+")");

        Log.e(TAG, "initData: send progress");
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_add_loading_tutorial"));
    }

    @Override
    public void onCreateResult(int status, final String name) {
        // Only status 0 does anything; any other status leaves the list unchanged.
        if(status==0){
            // lấy ID  của playlist vừa tạo
            int id = (int) MediaStoreHelper.getPlaylistIdByName(context.getContentResolver(),name);
            // lấy new playlist
            PlaylistEntity newPlaylist = MediaStoreHelper.getPlaylistById(context,id);

            // thêm vào arraylist
            playlists.add(newPlaylist);
            // update recent
            MediaStoreHelper.markPlaylistPlayed(context,playlists,id);

            // hiện thị thêm thì cập nhật recent view
            new Handler().postDelayed(new RecentPlaylistUpdater(PlaylistFragment.this,id),500);
        }
    }

    /**
     * Needs adapter, which only loadData assigns; before that, notifyDataSetChanged would throw
     * NullPointerException. Rebuilding from getPlaylistSorted replaces any entity the create
     * handlers added directly.
     */
    public void refreshPlaylists(){
        playlists.clear();
        playlists.addAll(AppPreferences.getPlaylistSorted(context));

        adapter.notifyDataSetChanged();
        countView.setText(context.getString(R.string.er)+" ("+(adapter.getItemCount()-1)+")");
    }

    /**
     * Handlers run in EventBus's default posting mode, on the poster's thread. Each new Handler()
     * here binds to that thread's Looper and needs one to exist.
     */
    @Subscribe
    public void getEventBus(EventBusEntity eventBusEntity){
        switch (eventBusEntity.getCommand()){
            // The new playlist's name arrives in the entity's currentTime field. It is looked up
            // by name, and its long id is cast to int before the list, the recent mark and the
            // delayed PlaylistRefreshRunnable use it.
            case "com.velsarix.musicplayer.mp3player.on_create_playlist_suscess":
                // lấy ID  của playlist vừa tạo
                int playlistId = (int) MediaStoreHelper.getPlaylistIdByName(context.getContentResolver(),eventBusEntity.getCurrentTime());
                // lấy new playlist
                final PlaylistEntity newPlaylist = MediaStoreHelper.getPlaylistById(context,playlistId);

                // thêm vào arraylist
                playlists.add(newPlaylist);
                // update recent
                MediaStoreHelper.markPlaylistPlayed(context,playlists,playlistId);

                // hiện thị thêm thì cập nhật recent view
                new Handler().postDelayed(new  PlaylistRefreshRunnable(PlaylistFragment.this,playlistId),500);
                break;

            case "com.velsarix.musicplayer.mp3player.on_add_song_to_playlist_from_nowplaying":
                refreshPlaylists();
                break;

            case "com.velsarix.musicplayer.mp3player.on_update_playlist_recent":
                    // The int posted with it (currentProgress) is a playlist id. A created
                    // playlist reaches refreshPlaylists after about 1500 ms: 500 ms until this
                    // event, then 1000 ms more.
                    MediaStoreHelper.markPlaylistPlayed(context, playlists,eventBusEntity.getCurrentProgress());

                    // hiện thị thêm thì cập nhật recent view
                    new Handler().postDelayed(new PlaylistReloadRunnable(this),1000);
                break;

            // Removes the deleted song's id from each playlist currently in the list, then
            // rebuilds the list so contents and order reflect the change.
            case "com.velsarix.musicplayer.mp3player.on_delete_song_from_device":
                for(PlaylistEntity entity: playlists) {
                    MediaStoreHelper.removeSongFromPlaylist(context, entity.getId(), eventBusEntity.getSongId());
                }
                refreshPlaylists();
                break;
        }
    }

    @Override
    public void onStart() {
        // Registered only between onStart and onStop, so commands posted while stopped are not
        // received, including a delayed recent-update command. The isRegistered checks keep it
        // from registering twice.
        try{
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }catch (EventBusException e){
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
