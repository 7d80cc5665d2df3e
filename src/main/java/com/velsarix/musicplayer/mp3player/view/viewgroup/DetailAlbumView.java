/*
 * Full-screen overlay for one album. It shows a blurred copy of the album art as a background, the
 * cover, title, artist, a song count and the album's songs, plus a button that replaces the
 * playback queue with those songs. newInstance inflates the layout and records the host container
 * through setTag. show stores the album and then calls attachToParent, which clears the container,
 * registers on EventBus, adds this view and binds the views. bindAlbumData then reads the album
 * and queries its songs. dismiss slides the view out and nulls album, songs, adapter and list, so
 * the view must be shown again with an album before it is used.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.content.Context;
import android.graphics.Bitmap;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.adapter2.AlbumSongAdapter;
import com.velsarix.musicplayer.mp3player.animation.SlideAnimator;
import com.velsarix.musicplayer.mp3player.entity.AlbumEntity;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.BitmapUtils;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.ScreenUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class DetailAlbumView extends RelativeLayout implements View.OnClickListener,View.OnTouchListener {

    private RecyclerView songList;
    private AlbumEntity album;
    private ArrayList<SongEntity> songs;
    private AlbumSongAdapter songAdapter;
    private ImageButton backButton;
    ViewGroup parentView;
    private ImageView coverImage;
    private TextView titleText;
    private TextView artistText;
    private TextView countText;
    private TextView playButton;
    private ImageView backgroundImage;
    /**
     * Found by id inside this view's own layout; it is used only as the target of the touch
     * listener that swallows touches.
     */
    private DetailAlbumView albumView;
    private TextView emptyText;
    private Context context;
    private boolean shown = false;

    public DetailAlbumView(Context context) {
        super(context);
        this.context = context;

    }

    public DetailAlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

    }

    /**
     * The inflated root must be a DetailAlbumView for this cast. The parent is passed through
     * setTag, not through the inflater.
     */
    public static DetailAlbumView newInstance(Context context, ViewGroup parent) {
        DetailAlbumView retval = (DetailAlbumView) LayoutInflater.from(context)
                .inflate(R.layout.b1, null);
        retval.setTag(parent);
        return retval;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void attachToParent() {
        // Empties the container so this overlay is its only child.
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
            AnalyticsTracker.getInstance(context).sendEvent(context,
                    "Main Screen","Album Screen", "Click Back Top");
            dismiss(this);
        } else if (v == playButton && songs != null) {
            AnalyticsTracker.getInstance(context).sendEvent(context,
                    "Main Screen","Album Screen", "Click Play Shuffle");
            if (songs.size() > 0) {
                PlayMusicLocalService manager = PlayMusicLocalService.getInstance();
                // The shared queue is cleared and refilled in place rather than replaced. The
                // update event is then posted, the index is reset to 0, and the first album song
                // is played by its path.
                manager.getPlaylist().clear();
                manager.getPlaylist().addAll(songs);
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_current_playlist"));

                manager.setCurrentIndex(0);
                manager.playSong(manager.getPlaylist().get(manager.getCurrentIndex())
                        .getSongpath());
                // The shuffle event is posted only when the shuffle preference is off.
                if(!AppPreferences.isShuffleEnabled(context)){
                    EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_play_list_shuffle"));
                }
            } else {
                // An album with no songs gets a toast instead of a change to the queue.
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
        albumView = (DetailAlbumView)findViewById(R.id.dz);
        backButton = (ImageButton) findViewById(R.id.gr);
        songList = (RecyclerView) findViewById(R.id.n_);

        coverImage = (ImageView)findViewById(R.id.ie);
        titleText = (TextView)findViewById(R.id.xe);
        artistText = (TextView)findViewById(R.id.xf);
        countText = (TextView)findViewById(R.id.xh);
        playButton = (TextView)findViewById(R.id.gs);
        emptyText = (TextView)findViewById(R.id.xg);
        backgroundImage = (ImageView)findViewById(R.id.iy);
        songList.setLayoutManager(new LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false));
        songList.setHasFixedSize(true);
        backButton.setOnClickListener(this);
        albumView.setOnTouchListener(this);
        playButton.setOnClickListener(this);

        bindAlbumData();
    }

    private void bindAlbumData(){
        // The background has two fallbacks: the default drawable when there is no art path, or
        // when the path does not decode to a bitmap. Otherwise the decoded art is blurred
        // asynchronously with radius 25 and sampling 5.
        if(album.getAlbArt() != null ){
            Bitmap bitmap =  BitmapUtils.decodeFile(context,album.getAlbArt(),null);
            if(bitmap != null){
                // Blurred album art as the header background
                jp.wasabeef.blurry.Blurry.with(context).radius(25).sampling(5).async().from(bitmap).into(backgroundImage);
            }else{
                backgroundImage.setImageResource(R.drawable.bg_detail_cover);
            }
        }else{
            backgroundImage.setImageResource(R.drawable.bg_detail_cover);
        }
        songs = new ArrayList<>();
        titleText.setText(album.getNameAlbum());
        // Glide loads the cover with both the memory and the disk cache bypassed, so the file is
        // read on each bind; a default album image shows until it loads.
        Glide.with(context).load(album.getAlbArt()).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).animate(R.anim.m)
                .placeholder(R.drawable.img_default_album).into(coverImage);
        artistText.setText(album.getAlbArtist());
        songs.addAll(MediaStoreHelper.getSongsByAlbumId(context, album.getIdAlbum()));
        songAdapter = new AlbumSongAdapter(context,songs);
        songList.setAdapter(songAdapter);
        // For example, an album with 12 songs shows "12" followed by a space and the string
        // resource.
        countText.setText(songs.size() + " " + context.getString(R.string.gm));
        // Exactly one of the list and the empty message is visible, depending on whether the query
        // returned any songs.
        if (songs.size() != 0) {
            songList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            songList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slides out over 300 ms while the data fields are nulled at once. Unlike the add-song
     * overlay, this dismiss posts no event.
     */
    public void dismiss(final DetailAlbumView view) {
        SlideAnimator.slideOut(view, ScreenUtils.getScreenHeight(context), 300,
                new AlbumAnimationListener(this, view));
        shown = false;
        album = null;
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

    public void show(DetailAlbumView view, AlbumEntity album) {
        AnalyticsTracker.getInstance(context).sendEvent(context,
                "Main Screen","Album Screen", "Show Detail Album Screen");
        SlideAnimator.slideIn(view, ScreenUtils.getScreenHeight(context), 300);
        // album must be set before attachToParent, because binding reads it straight away; a null
        // album would fail in bindAlbumData.
        this.album = album;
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
