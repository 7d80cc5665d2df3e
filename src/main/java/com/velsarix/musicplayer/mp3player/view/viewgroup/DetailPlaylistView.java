/*
 * A full-screen playlist detail view that slides in over a host container, lists the playlist's
 * songs and slides back out. newInstance inflates it and passes the container through setTag. show
 * then stores the playlist and calls attachToParent, which registers on EventBus, adds the view
 * and runs bindViews, then bindData to load songs from MediaStoreHelper into a
 * PlaylistSongAdapter. While shown, EventBus commands refresh the title or the song list, and the
 * shuffle button loads the songs into PlayMusicLocalService. hide unregisters and nulls the
 * playlist state.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.adapter2.PlaylistSongAdapter;
import com.velsarix.musicplayer.mp3player.animation.SlideAnimator;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.PlaylistEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.ScreenUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.view.popup.PlaylistMoreOptionsPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class DetailPlaylistView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {


    private ImageButton backButton;
    private TextView titleText;
    /**
     * Package-private; setTag assigns it, and attachToParent uses it as the host.
     */
    ViewGroup parentContainer;
    private RecyclerView songList;
    private ImageButton moreButton;
    private TextView emptyText;
    private TextView countText;
    private TextView playShuffleText;
    private Context context;
    private ImageView coverImage, defaultCoverImage;
    private ArrayList<SongEntity> songs;
    private PlaylistSongAdapter songAdapter;
    private PlaylistEntity playlist;
    /**
     * Set by show and cleared by hide; isShowing reports it.
     */
    private boolean visible = false;



    public DetailPlaylistView(Context context) {
        super(context);
        this.context = context;
    }

    public DetailPlaylistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public static DetailPlaylistView newInstance(Context context, ViewGroup parent) {
        // Inflated with a null root, so the host container travels through the tag instead; the
        // cast needs the layout's root element to be this class.
        DetailPlaylistView detailView = (DetailPlaylistView) LayoutInflater.from(context).inflate(R.layout.b3, null);
        detailView.setTag(parent);
        return detailView;
    }

    private void bindViews(DetailPlaylistView v) {
        backButton = v.findViewById(R.id.gv);
        titleText = v.findViewById(R.id.xn);
        songList = v.findViewById(R.id.nb);
        // Must exist inside v, or setting its touch listener below throws.
        DetailPlaylistView detailPlaylist = v.findViewById(R.id.e1);
        countText = v.findViewById(R.id.xo);
        playShuffleText = v.findViewById(R.id.gx);
        moreButton = v.findViewById(R.id.gw);
        emptyText = v.findViewById(R.id.xm);
        defaultCoverImage = v.findViewById(R.id.ii);
        coverImage = v.findViewById(R.id.ij);

        // Each bindViews call, once per show, gives the list a new vertical layout manager.
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        songList.setLayoutManager(linearLayoutManager);
        songList.setHasFixedSize(true);

        backButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        playShuffleText.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        // swallow touches so they don't reach views underneath
        detailPlaylist.setOnTouchListener(this);

        bindData();

    }

    /**
     * Requires playlist to be set first; show assigns it before attachToParent leads here.
     */
    private void bindData() {
        coverImage.setImageResource(R.drawable.bg_detail_cover);

        // Exact, case-sensitive match, so only a playlist named exactly "Favorites" gets the
        // favorites cover.
        if (playlist.getName().equals("Favorites")) {
            defaultCoverImage.setImageResource(R.drawable.img_default_favorites_playlist);
        } else {
            defaultCoverImage.setImageResource(R.drawable.img_default_playlist);
        }

        songs = new ArrayList<>();
        // Copied into a list this view owns, so the event handler can later clear and refill it
        // for the same adapter.
        songs.addAll(MediaStoreHelper.getPlaylistSongs(context, playlist.getId()));

        songAdapter = new PlaylistSongAdapter(context, songs, playlist);
        songList.setAdapter(songAdapter);

        titleText.setText(playlist.getName());

        // With three songs the label is "3 " followed by the R.string.gm text.
        countText.setText(songs.size() + " " + context.getString(R.string.gm));

        if (songs.size() != 0) {
            songList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            songList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }

    }

    public void hide(DetailPlaylistView v) {
        // Starts the slide-out before the fields are nulled; the listener holds both this view and
        // v.
        SlideAnimator.slideOut(v, ScreenUtils.getScreenWidth(context), 300, new PlaylistAnimationListener(this, v));
        visible = false;
        playlist = null;
        songs = null;
        songAdapter = null;
        // Later calls such as getEventBus or the shuffle branch of onClick need these fields and
        // fail or do nothing until show rebinds them.
        songList = null;
        try {
            // Unregistering before the post below keeps this view, whose song list is now null,
            // from handling its own back event.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_back_from_detail_playlist"));
    }


    public void show(DetailPlaylistView v, PlaylistEntity data) {
        AnalyticsTracker.getInstance(context).sendEvent(context, "Detail Playlist Screen", "Detail Playlist Screen", "Show Detail Playlist Screen");
        SlideAnimator.slideIn(v, ScreenUtils.getScreenWidth(context), 300);
        // Assigned before attachToParent because bindViews ends in bindData, which reads the
        // playlist.
        playlist = data;
        visible = true;
        attachToParent();
        requestLayout();
    }


    /**
     * Needs parentContainer set through setTag with a ViewGroup, as newInstance does; otherwise the
     * first call throws. Clears the container first so this view ends up as its only child.
     */
    private void attachToParent() {
        if (parentContainer.getChildCount() > 0) {
            parentContainer.removeAllViews();
        }
        try {
            // The check lets show run again while already registered; EventBus throws if the same
            // subscriber registers twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        parentContainer.addView(this);
        bindViews(this);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public boolean isShowing() {
        return visible;
    }

    /**
     * Only receives events while registered, between show and hide, when playlist, songs and
     * songAdapter are non-null.
     */
    @Subscribe
    public void getEventBus(EventBusEntity entity) {
        switch (entity.getCommand()) {
            case "com.velsarix.musicplayer.mp3player.on_rename_playlist":
                // Re-reads the name from the media store instead of taking it from the event.
                playlist.setName(MediaStoreHelper.getPlaylistName(context, playlist.getId()));
                titleText.setText(playlist.getName());
                ToastUtils.showShortToast(context, context.getString(R.string.ev));
                break;
            case "com.velsarix.musicplayer.mp3player.on_back_from_detail_playlist":
            case "com.velsarix.musicplayer.mp3player.on_add_song_to_playlist_from_nowplaying":
                // Refilling the same list object the adapter was created with, then notifying it,
                // updates the rows without a new adapter.
                songs.clear();
                songs.addAll(MediaStoreHelper.getPlaylistSongs(context, playlist.getId()));
                songAdapter.notifyDataSetChanged();

                countText.setText(songs.size() + " " + context.getString(R.string.gm));

                if (songs.size() != 0) {
                    songList.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                } else {
                    songList.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the fields bound in bindViews.
        if (v == backButton) {
            hide(this);
            AnalyticsTracker.getInstance(context).sendEvent(context, "Detail Playlist Screen", "Detail Playlist Screen", "Click Back Top");
        } else if (v == moreButton) {
            AnalyticsTracker.getInstance(context).sendEvent(context, "Detail Playlist Screen", "Detail Playlist Screen", "Click More Option Popup");
            PlaylistMoreOptionsPopup popup = new PlaylistMoreOptionsPopup(context, playlist);
            // This event is posted before the popup is created on screen; the dismiss listener is
            // attached before showing so no dismissal is missed.
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_show_popup_song_more"));
            popup.setOnDismissListener(new PlaylistPopupDismissListener(this));
            popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else if (v == playShuffleText && songs != null) {
            AnalyticsTracker.getInstance(context).sendEvent(context, "Detail Playlist Screen", "Detail Playlist Screen", "Click Play Shuffle");

            if (songs.size() > 0) {
                PlayMusicLocalService service = PlayMusicLocalService.getInstance();
                // The service's queue is cleared and refilled in place with this playlist's songs.
                service.getPlaylist().clear();
                service.getPlaylist().addAll(songs);
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_playlist_recent", playlist.getId()));

                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_current_playlist"));

                // Playback always starts from the first song, index 0, regardless of the shuffle
                // setting.
                service.setCurrentIndex(0);
                service.playSong(((SongEntity) service.getPlaylist().get(service.getCurrentIndex())).getSongpath());
                // The shuffle event is posted only when the stored shuffle preference is off.
                if (!AppPreferences.isShuffleEnabled(context)) {
                    EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_play_list_shuffle"));
                }
            } else {
                ToastUtils.showShortToast(context, context.getString(R.string.ef));
            }
        }
    }

    @Override
    public void setTag(Object tag) {
        // Only a ViewGroup tag sets the host container; any other tag is still stored but leaves
        // parentContainer as it was.
        if (tag instanceof ViewGroup) {
            parentContainer = (ViewGroup) tag;
        }
        super.setTag(tag);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every event, starting with the down event, so the moves and ups
        // that follow also arrive here.
        return true;
    }


}
