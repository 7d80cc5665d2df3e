/*
 * Now-playing panel that shows the title, artist, elapsed time, duration, seek bar, favorites
 * toggle and a slowly rotating cover for the song the playback service currently points at.
 * Inflating the layout runs onFinishInflate, which binds the child views and registers the panel
 * with the theme manager and the EventBus. setupViews must then be called to build the text
 * factories and the cover animators. The EventBus play and pause handlers use those animators, so
 * setupViews has to run first. From then on, bus commands drive the song info, elapsed time, cover
 * rotation and favorites icon. A drag on the seek bar writes straight to the service's player.
 */
package com.velsarix.musicplayer.mp3player.view.customview;

import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.entity.theme.BaseThemePropertyEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.BitmapUtils;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.PermissionHelper;
import com.velsarix.musicplayer.mp3player.mediastore.ResourceHelper;
import com.velsarix.musicplayer.mp3player.mediastore.ThemeUtils;
import com.velsarix.musicplayer.mp3player.mediastore.TimeUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.tasks.AlbumArtTask;
import com.velsarix.musicplayer.mp3player.tasks.BooleanQueryTask;
import com.velsarix.musicplayer.mp3player.user.ThemeListener;
import com.velsarix.musicplayer.mp3player.user.ThemeManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import de.hdodenhof.circleimageview.CircleImageView;

public class SwipeNowplayingControlView extends RelativeLayout
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, ThemeListener {
    ImageButton favoriteButton;
    private TextView currentTimeText;
    private TextView durationText;
    private SeekBar seekBar;
    private TextSwitcher titleSwitcher;
    private TextSwitcher artistSwitcher;

    /**
     * Two cover views exist, but setupViews shows only the one picked by useFirstCover. Both
     * animators are started and paused together regardless.
     */
    CircleImageView firstCover;
    CircleImageView secondCover;
    private ObjectAnimator firstCoverAnimator;
    private ObjectAnimator secondCoverAnimator;

    /**
     * Stays null while nothing is playing, so onClick and the favorites-deleted handler check for
     * null before using it.
     */
    private SongEntity currentSong = null;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    /**
     * Holds -1 until setupViews looks up the playlist named "Favorites". Every favorites check and
     * update passes this id.
     */
    private long favoritesId = -1;
    /**
     * Picks which cover is visible and which one receives the new default cover in onThemeChanged.
     */
    boolean useFirstCover = true;
    /**
     * Rebuilt by applyTheme from the current theme, either from an app resource or from a theme
     * file.
     */
    Bitmap defaultCover;
    /**
     * Only when this is true does onThemeChanged push the new default cover onto the visible
     * cover.
     */
    boolean isActive;
    Context context;
    public SwipeNowplayingControlView(Context context) {
        super(context);
        this.context = context;
    }

    public SwipeNowplayingControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Inflating runs onFinishInflate before this returns, so the views are already bound and the
     * listeners registered. The caller still has to call setupViews.
     */
    public static SwipeNowplayingControlView newInstance(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SwipeNowplayingControlView view = (SwipeNowplayingControlView)inflater.inflate(R.layout.ed, null);
        return view;
    }

    /**
     * Returns quietly when no service exists. Passing true resets the progress and forces the
     * rotation to run even if playback is paused. The favorites check and the album art load run
     * asynchronously, and their listeners write back into this view.
     */
    private void updateSongInfo(boolean isFromSwipe) {
        PlayMusicLocalService service = PlayMusicLocalService.getInstance();
        if (service == null) return;

        // Assumes the current index points into the playlist. setupViews checks this before it
        // calls here, but the song-info event path does not.
        currentSong = service.getPlaylist().get(service.getCurrentIndex());
        artistSwitcher.setText(currentSong.getNameArtist());
        durationText.setText(TimeUtils.formatDuration(currentSong.getDurationSong()));

        titleSwitcher.setText(currentSong.getNameSong());
        if (isFromSwipe) {
            seekBar.setProgress(0);
        }

        // The button is shown before the asynchronous membership query decides which icon it
        // carries.
        favoriteButton.setVisibility(View.VISIBLE);
        new BooleanQueryTask(context,
                favoritesId, currentSong.getIdSong(), new FavoritesStateListener(this))
                .execute();

        new AlbumArtTask(new AlbumArtListener(this)).execute(currentSong.getSongpath());

        // A paused animator is resumed so the cover keeps its angle instead of snapping back to 0.
        // The isStarted check keeps a running rotation from restarting.
        if (isFromSwipe || service.isPlaying()) {
            if (firstCoverAnimator.isPaused()) {
                firstCoverAnimator.resume();
            } else if (!firstCoverAnimator.isStarted()) {
                firstCoverAnimator.start();
            }
            if (secondCoverAnimator.isPaused()) {
                secondCoverAnimator.resume();
            } else if (!secondCoverAnimator.isStarted()) {
                secondCoverAnimator.start();
            }
        }
    }

    /**
     * Tints the seek bar's progress layer and thumb with the theme colour and reloads the default
     * cover. Color.parseColor throws IllegalArgumentException if the theme's colour string is
     * malformed.
     */
    private void applyTheme() {
        BaseThemePropertyEntity mTheme = ThemeManager.getInstance(context).getCurrentTheme();
        String colorProgressPlaying = mTheme.getColorProgressSwipeSeekbarPlaying();
        String nameDefaultSong = mTheme.getIconNameSwipeDefaultSong();
        // Assumes the progress drawable is a LayerDrawable whose progress layer is a ClipDrawable;
        // any other drawable makes these casts throw.
        LayerDrawable drawable = (LayerDrawable)seekBar.getProgressDrawable();
        ClipDrawable progress = (ClipDrawable) drawable.findDrawableByLayerId(android.R.id.progress);
        progress.setColorFilter(Color.parseColor(colorProgressPlaying), PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(Color.parseColor(colorProgressPlaying), PorterDuff.Mode.SRC_IN);

        // The theme with this id takes its default cover from packaged drawables. Any other theme
        // takes it from a file under its theme path.
        if (mTheme.getIdTheme().equals("00_0001")) {
            defaultCover = BitmapFactory.decodeResource(context.getResources(),
                    ResourceHelper.getDrawableResId(context, nameDefaultSong));
        } else {
            String path = ThemeUtils.getThemePath(mTheme.getIdTheme(), nameDefaultSong);
            defaultCover = BitmapUtils.decodeFile(context, path, null);
        }
    }

    @Override
    public void onThemeChanged() {
        defaultCover = null;
        applyTheme();
        // When active, the new default cover replaces whatever art the visible cover currently
        // shows.
        if (isActive) {
            (useFirstCover ? firstCover : secondCover).setImageBitmap(defaultCover);
        }
    }

    @Override
    public void onThemeReset() {
        // Unregisters from the theme manager, so later theme changes no longer reach this view.
        ThemeManager.getInstance(context).removeListener(this);
    }

    /**
     * Must run after inflation, because every view used here is bound in onFinishInflate.
     */
    public void setupViews() {
        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.m);
        slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.o);
        seekBar.setProgress(0);
        // Progress runs on a 0–100 scale. onProgressChanged maps a user position back to a player
        // position through TimeUtils.computeSeekPosition.
        seekBar.setMax(100);

        ContentResolver resolver = context.getContentResolver();

        favoritesId = MediaStoreHelper.getPlaylistIdByName(resolver, "Favorites");
        // The factories must be installed before any setText below, since a TextSwitcher has no
        // child text views until a factory creates them.
        titleSwitcher.setFactory(new MarqueeTextFactory(this));
        artistSwitcher.setFactory(new LightTextFactory(this));

        titleSwitcher.setInAnimation(slideInAnimation);
        titleSwitcher.setOutAnimation(slideOutAnimation);
        artistSwitcher.setInAnimation(slideInAnimation);
        artistSwitcher.setOutAnimation(slideOutAnimation);

        PlayMusicLocalService service = PlayMusicLocalService.getInstance();
        if (useFirstCover) {
            firstCover.setVisibility(View.VISIBLE);
            secondCover.setVisibility(View.GONE);
        } else {
            firstCover.setVisibility(View.GONE);
            secondCover.setVisibility(View.VISIBLE);
        }
        // Each animator turns its cover one full revolution every 30 seconds at constant speed,
        // repeating without end. It is only created here; updateSongInfo or the play event starts
        // it.
        firstCoverAnimator = ObjectAnimator.ofFloat(firstCover, "rotation", 0f, 360f);
        firstCoverAnimator.setDuration(30000);
        firstCoverAnimator.setInterpolator(new LinearInterpolator());
        firstCoverAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        firstCoverAnimator.setRepeatMode(ObjectAnimator.RESTART);

        secondCoverAnimator = ObjectAnimator.ofFloat(secondCover, "rotation", 0f, 360f);
        secondCoverAnimator.setDuration(30000);
        secondCoverAnimator.setInterpolator(new LinearInterpolator());
        secondCoverAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        secondCoverAnimator.setRepeatMode(ObjectAnimator.RESTART);

        // Runs after the views and animators exist, so the seek bar can be tinted and defaultCover
        // is ready for onThemeChanged.
        applyTheme();

        // The empty state covers three cases: no service, an empty playlist, or no current index.
        // INVISIBLE hides the favorites button but keeps its layout space.
        if (service == null || service.getPlaylist().size() <= 0 || service.getCurrentIndex() == -1) {
            currentSong = null;
            artistSwitcher.setText("");
            currentTimeText.setText("");
            durationText.setText("");
            titleSwitcher.setText("");
            favoriteButton.setImageResource(R.drawable.ic_add_favorites);
            favoriteButton.setVisibility(View.INVISIBLE);
        } else {
            updateSongInfo(false);
        }
    }

    /**
     * Counterpart to the registration in onFinishInflate. The isRegistered check makes repeated
     * calls harmless, and bus exceptions are only logged.
     */
    public void unregisterEventBus(){
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Dispatches on the command string; any command not listed here is ignored.
     */
    @Subscribe
    public void getEventBus(EventBusEntity messageEvent) {
        switch (messageEvent.getCommand()) {
            case "com.velsarix.musicplayer.mp3player.on_update_song_info":
                // Song info refreshes only while swipe is enabled in preferences. Passing true
                // resets progress and starts the rotation.
                if (AppPreferences.isSwipeEnabled(context)) {
                    updateSongInfo(true);
                }
                break;
            case "com.velsarix.musicplayer.mp3player.on_update_current_time":
                // The seek bar stays hidden from inflation until the first time update arrives.
                if (seekBar.getVisibility() == View.INVISIBLE) {
                    seekBar.setVisibility(View.VISIBLE);
                }
                currentTimeText.setText(messageEvent.getCurrentTime());
                seekBar.setProgress(messageEvent.getCurrentProgress());
                break;
            case "com.velsarix.musicplayer.mp3player.on_play_song":
                if (firstCoverAnimator.isPaused()) {
                    firstCoverAnimator.resume();
                } else if (!firstCoverAnimator.isStarted()) {
                    firstCoverAnimator.start();
                }
                if (secondCoverAnimator.isPaused()) {
                    secondCoverAnimator.resume();
                } else if (!secondCoverAnimator.isStarted()) {
                    secondCoverAnimator.start();
                }
                break;
            // Pausing keeps each cover's current angle, so the next play event resumes from there.
            case "com.velsarix.musicplayer.mp3player.on_pause_song":
                firstCoverAnimator.pause();
                secondCoverAnimator.pause();
                break;
            // Membership is re-queried synchronously. This path only ever switches the icon back
            // to "add", never to "added".
            case "com.velsarix.musicplayer.mp3player.on_deleted_song_from_favorites":
                if (currentSong != null) {
                    if (!MediaStoreHelper.playlistContainsSong(context,
                            favoritesId, currentSong.getIdSong())) {
                        favoriteButton.setImageResource(R.drawable.ic_add_favorites);
                    }
                }
                break;
        }
    }

    /**
     * Toggles the current song's membership in Favorites, but only when all permissions are
     * granted. Any exception is logged and swallowed, leaving the icon unchanged if the provider
     * call fails.
     */
    @Override
    public void onClick(View view) {
        if (view == favoriteButton && PermissionHelper.hasAllPermissions(this.context)) {
            if (currentSong == null) return;
            try {
                long songId = currentSong.getIdSong();
                if (!MediaStoreHelper.playlistContainsSong(this.context, favoritesId, songId)) {
                    MediaStoreHelper.addSongToPlaylist(this.context, favoritesId, songId);
                    favoriteButton.setImageResource(R.drawable.ic_added_favorites);
                    ToastUtils.showShortToast(this.context, this.context.getString(R.string.hi));
                    AnalyticsTracker.getInstance(this.context).sendEvent(this.context,
                            "Swipe Screen",
                            "Swipe Screen",
                            "Add Song To Favorite");
                } else {
                    MediaStoreHelper.removeSongFromPlaylist(this.context, favoritesId, songId);
                    favoriteButton.setImageResource(R.drawable.ic_add_favorites);
                    ToastUtils.showShortToast(this.context, this.context.getString(R.string.hk));
                    AnalyticsTracker.getInstance(this.context).sendEvent(this.context,
                            "Swipe Screen",
                            "Swipe Screen",
                            "Remove Song From Favorite");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registering here lets the view get theme changes and bus events as soon as it is
        // inflated, before setupViews runs.
        ThemeManager.getInstance(context).addListener(this);
        artistSwitcher = (TextSwitcher)findViewById(R.id.a1o);
        favoriteButton = (ImageButton)findViewById(R.id.hz);
        currentTimeText = (TextView)findViewById(R.id.a1p);
        durationText = (TextView)findViewById(R.id.a1r);
        seekBar = (SeekBar)findViewById(R.id.ty);
        titleSwitcher = (TextSwitcher)findViewById(R.id.a1q);
        firstCover = (CircleImageView)findViewById(R.id.cq);
        secondCover = (CircleImageView)findViewById(R.id.cr);

        favoriteButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        // Hidden until the first current-time event makes it visible.
        seekBar.setVisibility(View.INVISIBLE);

        try {
            // The guard prevents a second registration, which EventBus rejects by throwing.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Only user drags seek. Progress set by the current-time event arrives with fromUser
        // false, so it does not seek the player back. This path assumes the service instance
        // exists.
        if (fromUser) {
            final int duration = PlayMusicLocalService.getInstance().getPlayer().getDuration();
            int seekPosition = TimeUtils.computeSeekPosition(seekBar.getProgress(), duration);
            PlayMusicLocalService.getInstance().getPlayer().seekTo(seekPosition);
            currentTimeText.setText(TimeUtils.formatDuration(seekPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Brackets a user drag with start and stop commands on the bus. The stop command is paired
        // with an analytics event.
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_start_change_seekbar"));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_stop_change_seekbar"));
        AnalyticsTracker.getInstance(this.context).sendEvent(this.context,
                "Swipe Screen",
                "Swipe Screen",
                "Change Progress Bar");
    }
}
