/*
 * Runs the mini now-playing bar: title, artist, album art, a play/pause button that morphs between
 * two states, next and previous buttons and a seek bar. Its child views exist only after XML
 * inflation reaches onFinishInflate, and refresh() must then run to fetch the
 * PlayMusicLocalService singleton that most handlers use. While attached to a window it listens on
 * the EventBus for play, pause, progress and song-change commands and updates the bar. It posts
 * start and stop commands when the user drags the seek bar. A play tap with no current song builds
 * a new playlist from the saved sort choice and starts its first song.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.Analytics;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.SwipePrefs;
import com.velsarix.musicplayer.mp3player.mediastore.TimeUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.view.customview.morph.MorphDrawable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

public class NowPlayingBottomBarView extends RelativeLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private ImageView albumArtView;
    private TextView titleText;
    private TextView artistText;
    private ImageButton playPauseButton;
    private ImageButton prevButton;
    private ImageButton nextButton;
    private SeekBar seekBar;
    private RelativeLayout loadingBar;
    /**
     * Drawable on the play/pause button; state 2 is the one used for playing and state 1 for
     * paused.
     */
    private MorphDrawable playPauseDrawable;
    /**
     * Set only in refresh() and may be null there; the on_update_state_ui handler and
     * onProgressChanged use it directly, so refresh() has to run before they fire.
     */
    private PlayMusicLocalService playerService;
    private SongEntity currentSong = null;
    /**
     * Bound to the looper of the thread that builds the view, and handed to MediaStoreHelper for
     * the button cooldowns.
     */
    private Handler handler=new Handler();
    private Context context;

    public NowPlayingBottomBarView(Context context) {
        super(context);
        this.context=context;
    }

    public NowPlayingBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the layout with this view as root, so the layout's children become children of
        // the bar.
        View layout = inflater.inflate(R.layout.db, this);
        albumArtView = (ImageView) layout.findViewById(R.id.je);
        titleText = (TextView) layout.findViewById(R.id.a0l);
        artistText = (TextView) layout.findViewById(R.id.a0k);
        playPauseButton = (ImageButton) layout.findViewById(R.id.hm);
        nextButton = (ImageButton) layout.findViewById(R.id.hl);
        prevButton = (ImageButton) layout.findViewById(R.id.hn);
        seekBar = (SeekBar) layout.findViewById(R.id.tx);
        // Hidden until the first on_update_current_time event; an invisible SeekBar gets no
        // touches, so no user seek can happen before then.
        seekBar.setVisibility(View.INVISIBLE);
        loadingBar = (RelativeLayout) layout.findViewById(R.id.ro);
        loadingBar.setVisibility(View.GONE);
        playPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        // The icon size is 35 dp converted to pixels.
        playPauseDrawable = new MorphDrawable(context, playPauseButton, MorphDrawable.dpToPx(context, 35), context.getResources().getColor(R.color.fo));
        playPauseButton.setImageDrawable(playPauseDrawable);
    }

    private void showPlayingState() {
        playPauseDrawable.setState(2);
    }

    private void showPausedState() {
        playPauseDrawable.setState(1);
    }

    private void setSongInfo(boolean isChangeSong) {
        // Index -1 means no current song; then nothing changes and the previous text and art stay.
        if(playerService.getCurrentIndex()!=-1) {
            if(isChangeSong) {
                // Only a real song change resets progress; a plain state refresh keeps the bar
                // where it is.
                seekBar.setProgress(0);
            }
            currentSong = (SongEntity) playerService.getPlaylist().get(playerService.getCurrentIndex());
            titleText.setText(currentSong.getNameSong());
            artistText.setText(currentSong.getNameArtist());
            loadingBar.setVisibility(View.GONE);

            // Exceptions thrown by the Glide call are only logged; a null art path shows the
            // default image instead.
            if(currentSong.getAlbumArt()!=null) {
                try {
                    Glide.with(context).load(currentSong.getAlbumArt()).asBitmap().animate(R.anim.m).placeholder(R.drawable.img_default_song).into(albumArtView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else albumArtView.setImageResource(R.drawable.img_default_song);
        }
    }

    public void refresh() {
        playerService = PlayMusicLocalService.getInstance();
        seekBar.setProgress(0);
        // The bar works on a 0 to 100 scale, and seeking maps that scale onto the track duration.
        seekBar.setMax(100);
        // Selecting the text views lets a marquee ellipsize set in the layout scroll.
        titleText.setSelected(true);
        artistText.setSelected(true);

        // Song info is filled only when a service exists and has a current index; otherwise the
        // bar is blanked.
        if (playerService != null && playerService.getCurrentIndex() >= 0) {
            setSongInfo(false);
        } else {
            artistText.setText("");
            titleText.setText("");
            albumArtView.setImageResource(R.drawable.img_default_song);
        }

        if (playerService != null && playerService.isPlaying())
            showPlayingState();
        else
            showPausedState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Registration follows window attachment and is undone in onDetachedFromWindow, so
            // events reach the bar only while it is attached; the check avoids a
            // double-registration exception.
            if(!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void getEventBus(EventBusEntity busEntity) {
        switch (busEntity.getCommand()) {
            case "com.velsarix.musicplayer.mp3player.on_pause_song":case "com.velsarix.musicplayer.mp3player.on_pause_video":
                showPausedState();
                break;

            case "com.velsarix.musicplayer.mp3player.on_play_song":case "com.velsarix.musicplayer.mp3player.on_play_video":
                showPlayingState();
                break;

            case "com.velsarix.musicplayer.mp3player.on_update_current_time":
                // The first progress update reveals the seek bar.
                if(seekBar.getVisibility()==INVISIBLE)
                    seekBar.setVisibility(VISIBLE);
                // A setProgress call here reaches onProgressChanged with fromUser false, so it
                // never seeks the player.
                seekBar.setProgress(busEntity.getCurrentProgress());
                break;

            case "com.velsarix.musicplayer.mp3player.on_update_song_info":
                setSongInfo(true);
                // A new song is shown as playing without asking the service.
                showPlayingState();
                break;

            case "com.velsarix.musicplayer.mp3player.on_update_state_ui":
                setSongInfo(false);
                if(playerService.isPlaying())
                    showPlayingState();
                else
                    showPausedState();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == playPauseButton) {
            // Called before every other check, so the button is handed to the cooldown even when
            // the tap is then ignored.
            MediaStoreHelper.disableViewTemporarily(handler, playPauseButton, 800);
            if (playerService != null) {
                // Taps are dropped while the icon morph is still animating.
                if (playPauseDrawable.isRunning())
                    return;

                if (playerService.getCurrentIndex() != -1) {
                    if (playerService.isPlaying())
                        AnalyticsTracker.getInstance(context).sendEventWithLabel(context, "Main Screen",
                                "Main Screen", "Click Bottom Bar to Play Song", "pause song");
                    else {
                        AnalyticsTracker.getInstance(context).sendEventWithLabel(context, "Main Screen",
                                "Main Screen", "Click Bottom Bar to Play Song", "play song");
                        // The play counter is kept as a string: an empty value means no plays yet
                        // and becomes "1", while "4" becomes "5"; the new value is then logged.
                        String s= SwipePrefs.getString(context, "total_play_song_in_app");
                        if(s.equals(""))
                            SwipePrefs.setString(context,"total_play_song_in_app","1");
                        else SwipePrefs.setString(context,"total_play_song_in_app",
                                (Integer.parseInt(s)+1)+"");
                        Analytics.getInstance(context).logEvent("total_play_song_in_app", SwipePrefs.getString(context,
                                "total_play_song_in_app"));
                    }
                    // Counting only happens when the tap will start playback, and it runs before
                    // the toggle changes isPlaying.
                    playerService.togglePlayPause();
                } else if (!playerService.isPlaying()) {
                    AnalyticsTracker.getInstance(context).sendEventWithLabel(context, "Main Screen",
                            "Main Screen", "Click Bottom Bar to Play Song", "play song");
                    String s= SwipePrefs.getString(context, "total_play_song_in_app");
                    if(s.equals(""))
                        SwipePrefs.setString(context,"total_play_song_in_app","1");
                    else SwipePrefs.setString(context,"total_play_song_in_app",
                            (Integer.parseInt(s)+1)+"");
                    Analytics.getInstance(context).logEvent("total_play_song_in_app", SwipePrefs.getString(context,
                            "total_play_song_in_app"));
                    playerService.getPlaylist().clear();

                    // Filter types 0 to 3 pick play count, last play, date added or title; any
                    // other value leaves the playlist empty and ends in the toast.
                    switch (AppPreferences.getAllSongsFilterType(context)) {
                        case 0:
                            playerService.getPlaylist().addAll(AppPreferences.getAllSongsByPlayCount(context));
                            break;

                        case 1:
                            playerService.getPlaylist().addAll(AppPreferences.getAllSongsByLastPlay(context));
                            break;

                        case 2:
                            playerService.getPlaylist().addAll(MediaStoreHelper.getSongsByDateAdded(context));
                            break;

                        case 3:
                            playerService.getPlaylist().addAll(MediaStoreHelper.getSongsByTitle(context));
                            break;
                    }

                    if(playerService.getPlaylist().size()!=0) {
                        // Playback starts at index 0 before shuffling, so the song that starts is
                        // the first of the sorted list.
                        playerService.setCurrentIndex(0);
                        playerService.playSong(((SongEntity) playerService.getPlaylist().get(playerService.getCurrentIndex())).getSongpath());
                        if (AppPreferences.isShuffleEnabled(context))
                            playerService.shufflePlaylist();
                        EventBus.getDefault().post(
                                new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_current_playlist"));
                        // Set directly because this path does not go through togglePlayPause.
                        playPauseDrawable.setState(2);
                    } else ToastUtils.showShortToast(context,context.getString(R.string.ef));
                }
            }

        } else if (v == nextButton) {
            MediaStoreHelper.disableViewTemporarily(handler,nextButton,800);
            AnalyticsTracker.getInstance(context).sendEvent(context, "Main Screen",
                    "Main Screen","Click Bottom Bar to Next Song");
            if (playerService != null && playerService.getCurrentIndex()!=-1) {
                playerService.fadeInVolume();
            }

        } else if (v == prevButton) {
            MediaStoreHelper.disableViewTemporarily(handler,prevButton,800);
            AnalyticsTracker.getInstance(context).sendEvent(context, "Main Screen",
                    "Main Screen","Click Bottom Bar to Prev Song");
            if (playerService != null && playerService.getCurrentIndex()!=-1)
                playerService.fadeOutVolume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            if(EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are built here rather than in the constructors, so a bar created only from code
        // has no child views.
        initViews(context);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags or taps seek; index -1 means nothing is loaded to seek in.
        if (fromUser && playerService.getCurrentIndex()!=-1) {
            int duration = playerService.getPlayer().getDuration();
            // The duration comes from the player itself, so seeking works on the track that is
            // actually loaded.
            int newPosition = TimeUtils.computeSeekPosition(seekBar.getProgress(), duration);
            playerService.getPlayer().seekTo(newPosition);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Start and stop commands bracket a drag, so subscribers know when the user is moving the
        // bar.
        EventBus.getDefault().post(
                new EventBusEntity("com.velsarix.musicplayer.mp3player.on_start_change_seekbar"));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        AnalyticsTracker.getInstance(context).sendEvent(context, "Main Screen",
        "Main Screen","Change Progress Bar");
        EventBus.getDefault().post(
                new EventBusEntity("com.velsarix.musicplayer.mp3player.on_stop_change_seekbar"));
    }
}
