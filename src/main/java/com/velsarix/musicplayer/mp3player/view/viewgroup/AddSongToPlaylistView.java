/*
 * Full-screen overlay that lists the device's songs, filters them through a search field and lets
 * the user tick songs to add to a playlist. newInstance inflates the layout and hands over the
 * host container through setTag, which records it as parentView. show slides the view in and
 * stores the playlist. It then calls attachToParent, which empties the container, registers on the
 * default EventBus, adds this view and binds the child views, and binding loads the song list. The
 * songs list object is shared with the CheckableSongAdapter, so searching and select-all change it
 * in place and then notify the adapter. dismiss posts an event, slides the view out and drops the
 * list and adapter, so show must run again before the view is used.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.pnikosis.materialishprogress.ProgressWheel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class AddSongToPlaylistView extends RelativeLayout implements View.OnClickListener, TextWatcher
        , View.OnTouchListener {

    Context context;
    private ImageButton backButton;
    private TextView addButton;
    private TextView selectAllText;
    private EditText searchInput;
    private RecyclerView songList;
    private CheckableSongAdapter songAdapter;
    private ImageButton clearButton;
    RelativeLayout contentLayout;
    private ProgressWheel progressWheel;
    PlaylistEntity playlist;
    ArrayList<SongEntity> songs;
    ViewGroup parentView;
    /**
     * Set true by show and false by dismiss; isShowing only reports it.
     */
    private boolean shown = false;

    public AddSongToPlaylistView(Context context) {
        super(context);
        this.context = context;
    }

    public AddSongToPlaylistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The layout is inflated with no root, so its root element must be this class or the cast
     * fails; layout params are applied later, when attachToParent adds the view to the container
     * recorded by setTag.
     */
    public static AddSongToPlaylistView newInstance(Context context, ViewGroup parent) {
        AddSongToPlaylistView retval = (AddSongToPlaylistView) LayoutInflater.from(context)
                .inflate(R.layout.a9, null);
        retval.setTag(parent);
        return retval;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onClick(View v) {

        if (v == backButton) {
            AnalyticsTracker.getInstance(context).sendEvent(context,
                    "Detail Playlist Screen","Add Song to Playlist","Click Back Top");
            dismiss(this);
        } else if (v == addButton) {
            AnalyticsTracker.getInstance(context).sendEvent(context,
                    "Detail Playlist Screen","Add Song to Playlist","Click Add Song Selected");
            // Adding goes ahead only when at least one listed song is ticked. The content fades
            // out over 200 ms while the add task runs off the UI thread on the shared thread-pool
            // executor, with a callback that receives this view.
            if (getCountSongChecked() > 0) {
                ViewAnimator.fadeOutInvisible(contentLayout, 200L);
                PlaylistAddTask playlistAddTask = new PlaylistAddTask(new AddSongToPlaylistCallback(this));
                playlistAddTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                ToastUtils.showShortToast(context, context.getString(R.string.ez));
            }
        } else if(v == selectAllText){
            // Select-all acts as a toggle on the currently listed songs. For example, with 3 of 5
            // ticked, 3 < 5, so all five are ticked and the label changes. With 5 of 5 ticked, all
            // are cleared. An empty list gives 0 == 0 and takes the clear branch.
            if(getCountSongChecked() == songs.size()){
                selectAllText.setText(context.getString(R.string.fy));
                setCheckAllSong(false);
                AnalyticsTracker.getInstance(context).sendEventWithLabel(context,
                        "Detail Playlist Screen","Add Song to Playlist","Click Select All","Unselect all");
            }else if(getCountSongChecked() < songs.size()){
                selectAllText.setText(context.getString(R.string.i3));
                setCheckAllSong(true);
                AnalyticsTracker.getInstance(context).sendEventWithLabel(context,
                        "Detail Playlist Screen","Add Song to Playlist","Click Select All","Select all");
            }
        } else if(v == clearButton){
            searchInput.setText("");
        }
    }

    /**
     * Counts with a linear scan of the current list, which holds only the search results while a
     * query is entered.
     */
    private int getCountSongChecked(){
        int count = 0;
        for(SongEntity entity:songs){
            if(entity.isChecked())
                count++;
        }
        return count;
    }

    /**
     * Sets the flag on each shared entity, then refreshes the whole adapter once instead of
     * notifying each row.
     */
    private void setCheckAllSong(boolean isCheckAll){
        if(isCheckAll){
            for(SongEntity entity:songs){
                entity.setChecked(true);
            }
        }else{
            for(SongEntity entity:songs){
                entity.setChecked(false);
            }
        }
        songAdapter.notifyDataSetChanged();
    }

    private void attachToParent() {
        // Removes every existing child of the container, so this overlay is the only view in it.
        if (parentView.getChildCount() > 0) parentView.removeAllViews();

        try {
            // The isRegistered check keeps repeated show calls from registering twice, and any
            // registration exception is only printed.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        parentView.addView(this);
        bindViews(this);
    }

    private void bindViews(AddSongToPlaylistView view) {

        RelativeLayout backgroundView = (RelativeLayout)view.findViewById(R.id.px);
        backButton = (ImageButton) view.findViewById(R.id.gp);
        addButton = (TextView)view.findViewById(R.id.wv);
        selectAllText = (TextView)view.findViewById(R.id.ww);
        searchInput = (EditText)view.findViewById(R.id.ew);
        songList = (RecyclerView)view.findViewById(R.id.n7);
        clearButton = (ImageButton)view.findViewById(R.id.gq);
        progressWheel = (ProgressWheel)view.findViewById(R.id.ar);
        contentLayout = (RelativeLayout)view.findViewById(R.id.pv);
        songList.setLayoutManager(new LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false));
        songList.setHasFixedSize(true);

        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        backgroundView.setOnTouchListener(this);
        contentLayout.setOnTouchListener(this);
        searchInput.addTextChangedListener(this);
        clearButton.setOnClickListener(this);
        loadSongs();
    }

    /**
     * Builds a new list and adapter on each show. The adapter keeps this same list instance, which
     * afterTextChanged later clears and refills.
     */
    private void loadSongs() {
        songs = new ArrayList<>();
        songs.addAll(MediaStoreHelper.getSongsByTitle(context));
        songAdapter = new CheckableSongAdapter(context,songs);
        songList.setAdapter(songAdapter);
    }

    @Subscribe
    public void getEventBus(EventBusEntity event) {

    }

    public void dismiss(final AddSongToPlaylistView view) {
        // This event is posted on every dismiss, whether the user added songs or pressed back.
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_added_song_to_playlist"));

        // Slides the view off by one screen height over 300 ms. The fields below are reset at
        // once, while the animation is still running.
        SlideAnimator.slideOut(view, ScreenUtils.getScreenHeight(context),
                300, new AddSongHideListener(this, view));
        shown = false;
        // Clearing the search must come before songs and songAdapter are nulled, because any
        // text-watcher callback this triggers dereferences both.
        searchInput.setText("");
        selectAllText.setText(context.getString(R.string.fy));
        songAdapter = null;
        songs.clear();
        songs = null;
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(AddSongToPlaylistView view,PlaylistEntity playlist) {
        AnalyticsTracker.getInstance(context).sendEvent(context, "Detail Playlist Screen",
                "Add Song to Playlist","Show Add Song to Playlist Screen");
        // The slide-in starts before attachToParent adds the view, and playlist is stored before
        // the views are bound.
        SlideAnimator.slideIn(view, ScreenUtils.getScreenHeight(context), 300);
        this.playlist = playlist;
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
        // A tag that is not a ViewGroup is still stored but leaves parentView unchanged.
        if (tag instanceof ViewGroup) {
            parentView = (ViewGroup) tag;
        }
        super.setTag(tag);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empties the shared list and refills it in place: with the full title-ordered library
        // when the field is empty, or with searchSongs results for the typed text otherwise. Each
        // non-empty change also sends a search analytics event.
        songs.clear();
        if(searchInput.getText().length() == 0){
            songs.addAll(MediaStoreHelper.getSongsByTitle(context));
            songAdapter.notifyDataSetChanged();
        }else{
            songs.addAll(MediaStoreHelper.searchSongs(context,searchInput.getText().toString()));
            songAdapter.notifyDataSetChanged();
            AnalyticsTracker.getInstance(context).sendEvent(context,
                    "Detail Playlist Screen","Add Song to Playlist","Search Song");
        }
    }

    // Consume all touches so they don't reach the views underneath.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
