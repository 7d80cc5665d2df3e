/*
 * Shows a slide-in panel listing one playlist's songs with check marks, for selecting and removing
 * songs or asking to add more. create inflates it and passes the host container through setTag;
 * show records the playlist, logs an analytics event, slides in, attaches, registers on EventBus,
 * binds views and loads the songs into a CheckableSongAdapter. The songs list is shared with that
 * adapter, so select-all and refreshes change it in place and then notify the adapter. EventBus
 * events either close the panel or reload the list, and hide posts a back event, slides out, drops
 * the list and adapter, and unregisters.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.adapter2.CheckableSongAdapter;
import com.velsarix.musicplayer.mp3player.animation.ViewAnimator;
import com.velsarix.musicplayer.mp3player.animation.SlideAnimator;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.PlaylistEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.ScreenUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class EditPlayListView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    ViewGroup container;
    /**
     * Same instance the adapter displays; in-place changes need notifyDataSetChanged, and it is
     * null after hide.
     */
    ArrayList<SongEntity> songs;
    CheckableSongAdapter adapter;
    private ImageButton backButton;
    private TextView titleText;
    private TextView selectAllText;
    private TextView deleteText;
    RecyclerView songList;
    private RelativeLayout addSongLayout;
    TextView emptyText;
    PlaylistEntity playlist;
    private RelativeLayout headerLayout;
    RelativeLayout actionLayout;
    private boolean visible = false;
    private Context context;

    public EditPlayListView(Context context) {
        super(context);
        this.context = context;
    }

    public EditPlayListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public static EditPlayListView create(Context context, ViewGroup container) {
        EditPlayListView v = (EditPlayListView) LayoutInflater.from(context).inflate(R.layout.bs, null);
        v.setTag(container);
        return v;
    }

    /**
     * Makes one removal call per checked song and skips the rest; with 5 songs of which 3 are
     * checked, MediaStoreHelper is called 3 times with the same playlistID.
     */
    void removeCheckedSongs(long playlistID, ArrayList<SongEntity> songs) {
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).isChecked()) {
                MediaStoreHelper.removeSongFromPlaylist(context, playlistID, songs.get(i).getIdSong());
            }
        }
    }

    /**
     * Clearing the container first also detaches this view if it was already there, so addView
     * does not fail; the registration check avoids a duplicate EventBus registration on repeated
     * show.
     */
    private void addToContainer() {
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        container.addView(this);
        bindViews(this);
    }

    /**
     * Builds a fresh list and adapter on every show; an empty playlist hides the list and shows
     * emptyText instead.
     */
    private void loadSongs() {
        songs = new ArrayList<>();
        songs.addAll(MediaStoreHelper.getPlaylistSongs(context, playlist.getId()));
        adapter = new CheckableSongAdapter(context, songs);
        songList.setAdapter(adapter);
        titleText.setText(playlist.getName());
        if (songs.size() == 0) {
            songList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            songList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Counts by a full pass; the select-all toggle compares this count with songs.size().
     */
    private int getCountSongChecked() {
        int i = 0;
        for (SongEntity song : songs) {
            if (song.isChecked()) {
                i += 1;
            }
        }
        return i;
    }

    private void bindViews(EditPlayListView rootView) {
        this.headerLayout = rootView.findViewById(R.id.et);
        RelativeLayout contentLayout = rootView.findViewById(R.id.qu);
        this.backButton = rootView.findViewById(R.id.hc);
        this.titleText = rootView.findViewById(R.id.zh);
        this.selectAllText = rootView.findViewById(R.id.ze);
        this.deleteText = rootView.findViewById(R.id.zf);
        this.songList = rootView.findViewById(R.id.nk);
        this.addSongLayout = rootView.findViewById(R.id.qv);
        this.emptyText = rootView.findViewById(R.id.zg);
        this.actionLayout = rootView.findViewById(R.id.qw);

        songList.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        // Items changing does not resize the RecyclerView itself, which this setting assumes.
        songList.setHasFixedSize(true);
        songList.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInLeftAnimator());
        // Removals slide with a 300 ms duration.
        songList.getItemAnimator().setRemoveDuration(300);

        backButton.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        addSongLayout.setOnClickListener(this);

        // Swallow touches so they don't fall through to the views below
        contentLayout.setOnTouchListener(this);
        actionLayout.setOnTouchListener(this);
        headerLayout.setOnTouchListener(this);

        loadSongs();
    }

    /**
     * Sets the flag on every song, then refreshes the whole list once rather than per item.
     */
    private void setCheckAllSong(boolean isCheck) {
        if (isCheck) {
            for (SongEntity song : songs) {
                song.setChecked(true);
            }
        } else {
            for (SongEntity song : songs) {
                song.setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void hide(EditPlayListView v) {
        // Posted before the slide-out starts, so listeners hear of the close before the animation
        // ends.
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_back_from_detail_playlist"));
        SlideAnimator.slideOut(v, ScreenUtils.getScreenWidth(context), 300,
                new EditPlayListHideListener(this, v));
        visible = false;
        adapter = null;
        songs = null;
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * playlist must be set before addToContainer, because loadSongs reads playlist.getId() during
     * binding.
     */
    public void show(EditPlayListView v, PlaylistEntity playlist) {
        AnalyticsTracker.getInstance(context).sendEvent(context, "Detail Playlist Screen", "Edit Playlist Screen", "Show Edit Playlist Screen");
        SlideAnimator.slideIn(v, ScreenUtils.getScreenWidth(context), 300);
        this.playlist = playlist;
        visible = true;
        addToContainer();
        requestLayout();
    }

    public boolean isOpen() {
        return visible;
    }

    @Subscribe
    public void getEventBus(EventBusEntity event) {
        switch (event.getCommand()) {
            // Adding songs from the now-playing screen closes this panel.
            case "com.velsarix.musicplayer.mp3player.on_add_song_to_playlist_from_nowplaying":
                hide(this);
                break;
            case "com.velsarix.musicplayer.mp3player.on_added_song_to_playlist":
                // Records whether the list was empty before the reload to pick the transition: 0
                // songs before and 2 after fades the list in and the empty text out, while 2
                // before and 3 after just switches visibility.
                boolean isNull = false;
                if (songs.size() == 0) {
                    isNull = true;
                }
                songs.clear();
                songs.addAll(MediaStoreHelper.getPlaylistSongs(context, playlist.getId()));
                adapter.notifyDataSetChanged();
                if (songs.size() == 0) {
                    songList.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    if (isNull) {
                        ViewAnimator.fadeIn(songList, 300);
                        ViewAnimator.fadeOutInvisible(emptyText, 300);
                    } else {
                        songList.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps during the slide-out after hide find no songs; they are ignored.
        if (!visible) return;
        if (v == backButton) {
            AnalyticsTracker.getInstance(context).sendEvent(context, "Detail Playlist Screen", "Edit Playlist Screen", "Click Close Top");
            hide(this);
        } else if (v == selectAllText) {
            // When every song is checked, all are unchecked and the label becomes fy; otherwise
            // all are checked. With no songs, 0 equals 0, so the unselect branch runs.
            if (getCountSongChecked() == songs.size()) {
                selectAllText.setText(context.getString(R.string.fy));
                setCheckAllSong(false);
                AnalyticsTracker.getInstance(context).sendEventWithLabel(context, "Detail Playlist Screen", "Edit Playlist Screen", "Click Select All", "Unselect all");
            } else if (getCountSongChecked() < songs.size()) {
                selectAllText.setText(R.string.i3);
                setCheckAllSong(true);
                AnalyticsTracker.getInstance(context).sendEventWithLabel(context, "Detail Playlist Screen", "Edit Playlist Screen", "Click Select All", "Select all");
            }
        } else if (v == deleteText) {
            AnalyticsTracker.getInstance(context).sendEvent(context, "Detail Playlist Screen", "Edit Playlist Screen", "Click Delete Button");
            // Deleting needs at least one checked song; the select-all label is reset,
            // actionLayout fades in, and DeleteSongsTask runs on the thread pool executor so it
            // does not wait behind other serial AsyncTasks.
            if (getCountSongChecked() > 0) {
                selectAllText.setText(context.getString(R.string.fy));
                ViewAnimator.fadeIn(actionLayout, 200);
                new DeleteSongsTask(this)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                ToastUtils.showShortToast(context, context.getString(R.string.f0));
            }
        } else if (v == addSongLayout) {
            AnalyticsTracker.getInstance(context).sendEvent(context, "Detail Playlist Screen", "Edit Playlist Screen", "Click Add Song to Playlist");
            // The playlist travels with the event; when on_added_song_to_playlist comes back,
            // getEventBus reloads this list.
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_add_song_to_playlist", playlist));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        return true;
    }

    @Override
    public void setTag(Object tag) {
        if (tag instanceof ViewGroup) {
            container = (ViewGroup) tag;
        }
        super.setTag(tag);
    }
}
