/*
 * Full-screen overlay for one artist. It shows the name, a song count and the songs matched to
 * that artist, plus a button that replaces the playback queue with those songs. newInstance
 * inflates the layout and records the host container through setTag. show stores the artist, then
 * attachToParent clears the container, registers on EventBus, adds this view and binds the views.
 * bindArtistData queries the songs by artist name. dismiss slides the view out and nulls the
 * artist, songs, adapter and list, so show with a fresh artist is needed before further use.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.adapter2.SongAdapter;
import com.velsarix.musicplayer.mp3player.animation.SlideAnimator;
import com.velsarix.musicplayer.mp3player.entity.ArtistEntity;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.ScreenUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class DetailArtistView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {

    private Context context;
    private RecyclerView songList;
    private ArtistEntity artist;
    private ArrayList<SongEntity> songs;
    private SongAdapter songAdapter;
    private ImageButton backButton;
    ViewGroup parentView;
    private ImageView coverImage;
    private TextView nameText;
    private TextView countText;
    private ImageView coverBackground;
    private TextView emptyText;
    private DetailArtistView artistView;
    private TextView playButton;
    private boolean shown = false;

    public DetailArtistView(Context context) {
        super(context);
        this.context = context;
    }

    public DetailArtistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The inflated root must be a DetailArtistView for this cast, and the container reaches the
     * view through setTag.
     */
    public static DetailArtistView newInstance(Context context, ViewGroup parent) {
        DetailArtistView retval = (DetailArtistView) LayoutInflater.from(context)
                .inflate(R.layout.b2, null);
        retval.setTag(parent);
        return retval;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void attachToParent() {
        // Removes any existing children so only this overlay occupies the container.
        if (parentView.getChildCount() > 0) parentView.removeAllViews();

        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        parentView.addView(this);
        bindViews();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // The slide-out starts before the back-click analytics event is sent; the order has no
            // effect on either step.
            dismiss(this);
            AnalyticsTracker.getInstance(context).sendEvent(context,
                    "Main Screen","Singer Screen", "Click Back Top");
        } else if (v == playButton && songs != null) {
            AnalyticsTracker.getInstance(context).sendEvent(context,
                    "Main Screen","Singer Screen", "Click Play Shuffle");
            if (songs.size() > 0) {
                PlayMusicLocalService manager = PlayMusicLocalService.getInstance();
                // The shared queue is refilled in place, the update event is posted, playback
                // starts at index 0, and the shuffle event is posted only when the shuffle
                // preference is off.
                manager.getPlaylist().clear();
                manager.getPlaylist().addAll(songs);
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_current_playlist"));
                manager.setCurrentIndex(0);
                manager.playSong(manager.getPlaylist().get(manager.getCurrentIndex())
                        .getSongpath());
                if(!AppPreferences.isShuffleEnabled(context)){
                    EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_play_list_shuffle"));
                }
            } else {
                // Shown when the artist has no matching songs.
                ToastUtils.showShortToast(context, context.getString(R.string.ef));
            }
        }
    }

    // Consume all touches so they don't reach the views underneath.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    private void bindViews() {
        backButton = (ImageButton) findViewById(R.id.gt);
        songList = (RecyclerView) findViewById(R.id.na);

        // Found by id inside this view's own layout and used only to attach the listener that
        // consumes touches.
        artistView = (DetailArtistView) findViewById(R.id.e0);
        backButton = (ImageButton) findViewById(R.id.gt);
        coverImage = (ImageView) findViewById(R.id.ig);
        nameText = (TextView) findViewById(R.id.xi);
        countText = (TextView) findViewById(R.id.xk);
        playButton = (TextView) findViewById(R.id.gu);
        emptyText = (TextView) findViewById(R.id.xj);
        coverBackground = (ImageView) findViewById(R.id.ih);
        backButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        songList.setLayoutManager(new LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false));
        songList.setHasFixedSize(true);
        backButton.setOnClickListener(this);
        artistView.setOnTouchListener(this);
        bindArtistData();
    }

    private void bindArtistData() {
        // Unlike the album view, the background is always the default drawable, with no artwork.
        coverBackground.setImageResource(R.drawable.bg_detail_cover);
        songs = new ArrayList<>();
        nameText.setText(artist.getNameArtist());
        // Songs are looked up by the artist's name string, not by an id.
        songs.addAll(MediaStoreHelper.getSongsByArtist(context, artist.getNameArtist()));
        songAdapter = new SongAdapter(context,songs);
        songList.setAdapter(songAdapter);
        // For example, 4 matches produce "4", a space and the string resource.
        countText.setText(songs.size() + " " + context.getString(R.string.gm));
        if (songs.size() != 0) {
            songList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            songList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slides out over 300 ms using a listener that receives this view and the passed view, then
     * clears state and unregisters at once.
     */
    public void dismiss(final DetailArtistView view) {
        SlideAnimator.slideOut(view, ScreenUtils.getScreenHeight(context), 300,
                new ArtistAnimationListener(this, view));
        shown = false;
        artist = null;
        songs = null;
        songAdapter = null;
        songList = null;
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(DetailArtistView view, ArtistEntity artist) {
        AnalyticsTracker.getInstance(context).sendEvent(context,
                "Main Screen","Singer Screen", "Show Detail Singer Screen");
        SlideAnimator.slideIn(view, ScreenUtils.getScreenHeight(context), 300);
        // artist must be set before attachToParent, because bindArtistData reads its name during
        // binding.
        this.artist = artist;
        shown = true;
        attachToParent();
        requestLayout();
    }

    public boolean isShowing() {
        return shown;
    }

    // The tag doubles as the container this view attaches itself to.
    @Override
    public void setTag(Object tag) {
        if (tag instanceof ViewGroup) {
            parentView = (ViewGroup) tag;
        }
        super.setTag(tag);
    }

    @Subscribe
    public void getEventBus(EventBusEntity event) {
    }
}
