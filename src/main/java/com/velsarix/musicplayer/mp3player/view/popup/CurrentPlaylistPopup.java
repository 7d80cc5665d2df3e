/*
 * Shows the music service's current playlist in a full-screen popup, with the current song's album
 * art and a close button. The constructor inflates the layout, sets up the window, registers with
 * EventBus, then calls setupList. setupList copies the playlist into a local list that is shared
 * with the adapter, loads the art in two steps (AlbumArtTask extracts bytes, BitmapLoadTask
 * decodes them), and scrolls to the current song after 500 ms. EventBus commands later refresh the
 * list in place, toggle the adapter's equalizer indicator, reload the art and scroll again.
 */
package com.velsarix.musicplayer.mp3player.view.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.adapter.SongAdapter;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.tasks.AlbumArtTask;
import com.velsarix.musicplayer.mp3player.tasks.ArtworkCallback;
import com.velsarix.musicplayer.mp3player.tasks.BitmapCallback;
import com.velsarix.musicplayer.mp3player.tasks.BitmapLoadTask;
import com.velsarix.musicplayer.mp3player.view.customview.ScrollCenterLinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class CurrentPlaylistPopup extends PopupWindow implements View.OnClickListener {

    Context context;
    RecyclerView recyclerView;
    SongAdapter adapter;
    ImageView albumArt;
    private ImageButton closeButton;
    private TextView emptyView;
    /**
     * The same list object is handed to the adapter, so updates clear and refill it in place and
     * then notify the adapter; replacing the object would leave the adapter showing the old list.
     */
    private ArrayList<SongEntity> songs = new ArrayList<>();


    public CurrentPlaylistPopup(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dh, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.ex);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // isRegistered stops a second registration, and an EventBusException from register is
        // caught and printed so the popup is still built.
        try {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } catch (EventBusException exception) {
            exception.printStackTrace();
        }
        recyclerView = view.findViewById(R.id.o6);
        emptyView = view.findViewById(R.id.a0x);
        closeButton = view.findViewById(R.id.hw);
        albumArt = view.findViewById(R.id.jk);
        ScrollCenterLinearLayoutManager scrollCenterLinearLayoutManager =
                new ScrollCenterLinearLayoutManager(this.context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(scrollCenterLinearLayoutManager);
        recyclerView.setHasFixedSize(true);
        closeButton.setOnClickListener(this);
        setupList();
    }

    private void setupList() {
        final PlayMusicLocalService playMusicLocalService = PlayMusicLocalService.getInstance();
        // An index of -1 means no current song, so an empty path is passed to the art task;
        // otherwise the path of the song at the current index is used.
        String path =
                playMusicLocalService.getCurrentIndex() == -1
                        ? ""
                        : playMusicLocalService.getPlaylist().get(playMusicLocalService.getCurrentIndex()).getSongpath();
        // The art loads asynchronously: the extracted bytes go to a second task whose decoded
        // bitmap is set on the image view.
        new AlbumArtTask(new ArtworkCallback() {
            @Override
            public void onArtworkExtracted(byte[] artBytes) {
                new BitmapLoadTask(context, artBytes, new BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        albumArt.setImageBitmap(bitmap);
                    }
                }).execute();
            }
        }).execute(path);
        // The current playlist is copied into the local list that the adapter shows.
        songs.addAll(PlayMusicLocalService.getInstance().getPlaylist());
        adapter = new SongAdapter(context, songs);
        recyclerView.setAdapter(adapter);
        // The empty view is shown only when the adapter has no items.
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // The scroll waits 500 ms and reads the current index again when it runs, so it uses the
        // index at that moment and skips scrolling when it is -1.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playMusicLocalService.getCurrentIndex() != -1) {
                    recyclerView.smoothScrollToPosition(playMusicLocalService.getCurrentIndex());
                }
            }
        }, 500);
    }

    /**
     * Dispatches on the command string of each EventBusEntity; with no thread mode given, EventBus
     * calls this on the posting thread.
     */
    @Subscribe
    public void getEventBus(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getCommand()) {
            case "com.velsarix.musicplayer.mp3player.on_update_current_playlist":
                // Refills the shared list from the service and updates the empty view to match the
                // new size.
                songs.clear();
                songs.addAll(PlayMusicLocalService.getInstance().getPlaylist());
                adapter.notifyDataSetChanged();
                if (songs.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                break;
            case "com.velsarix.musicplayer.mp3player.on_play_song":
                adapter.setEqualizerPlaying(true);
                break;
            case "com.velsarix.musicplayer.mp3player.on_pause_song":
                adapter.setEqualizerPlaying(false);
                break;
            // A song-info update redraws the list and turns the equalizer indicator back on after
            // 500 ms. When the adapter's playback-started flag is set, the scroll is skipped and
            // the flag is cleared, so the flag affects only one update; in every case the art is
            // reloaded for the current index.
            case "com.velsarix.musicplayer.mp3player.on_update_song_info":
                final PlayMusicLocalService playMusicLocalService = PlayMusicLocalService.getInstance();
                adapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setEqualizerPlaying(true);
                    }
                }, 500);
                if (!adapter.isPlaybackStarted()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (playMusicLocalService.getCurrentIndex() != -1) {
                                recyclerView.smoothScrollToPosition(playMusicLocalService.getCurrentIndex());
                            }
                        }
                    }, 500);
                } else {
                    adapter.setPlaybackStarted(false);
                }
                String path =
                        playMusicLocalService.getCurrentIndex() == -1
                                ? ""
                                : playMusicLocalService.getPlaylist()
                                .get(playMusicLocalService.getCurrentIndex())
                                .getSongpath();
                new AlbumArtTask(new ArtworkCallback() {
                    @Override
                    public void onArtworkExtracted(byte[] artBytes) {
                        new BitmapLoadTask(context, artBytes, new BitmapCallback() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap) {
                                albumArt.setImageBitmap(bitmap);
                            }
                        }).execute();
                    }
                }).execute(path);
                break;
            // The command is matched character for character, including the space before
            // "_current", so the sender must post exactly the same string.
            case "com.velsarix.musicplayer.mp3player.on_scroll_list_to _current_play_position":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PlayMusicLocalService.getInstance().getCurrentIndex() != -1) {
                            recyclerView.smoothScrollToPosition(PlayMusicLocalService.getInstance().getCurrentIndex());
                        }
                    }
                }, 500);
                break;
        }
    }

    /**
     * Only the close button dismisses the popup from here; outside touches are handled by the
     * window settings made in the constructor.
     */
    @Override
    public void onClick(View view) {
        if (view == closeButton)
            dismiss();
    }
}
