/*
 * Builds the expanded now-playing panel: a RelativeLayout made by create(), attached to a parent
 * container by show() and detached by hide(). show() stores the sliding panel. attach() then
 * empties the container, registers this view on the default EventBus and adds it. bindViews()
 * wires the buttons, puts a MorphDrawable on the play button, adds the NowPlayingFragment once,
 * adds a panel slide listener and starts LoadPlayerStateTask. Clicks change the music service and
 * the shuffle and repeat preferences and broadcast those changes, while incoming EventBus commands
 * redraw the play, shuffle and repeat icons. hide() empties the container, removes the slide
 * listener and unregisters from the bus.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.activity.MainActivity;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.nowplaying.NowPlayingFragment;
import com.velsarix.musicplayer.mp3player.mediastore.Analytics;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.SwipePrefs;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.view.customview.morph.MorphDrawable;
import com.velsarix.musicplayer.mp3player.view.popup.CurrentPlaylistPopup;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NowPlayingView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    /**
     * Set only through setTag, which create() calls; attach() and hide() dereference it, so the
     * view must come from create() before show() or hide().
     */
    private ViewGroup parent;

    private ImageButton backButton;
    private ImageButton songListButton;
    /**
     * Unlike the other buttons this one is package-private; both onClick and the event handler
     * switch its icon between the selected and plain shuffle images.
     */
    ImageButton shuffleButton;
    private ImageButton prevButton;
    private ImageButton playButton;
    private ImageButton nextButton;
    private ImageButton repeatButton;

    /**
     * Supplied by each show(); bindViews() adds the slide listener to it, so a null panel fails
     * there.
     */
    private SlidingUpPanelLayout slidingPanel;
    /**
     * Holds the listener added by the latest attach; hide() removes exactly this one and nulls the
     * field, so it is removed once and the next show() adds a fresh one.
     */
    private SlidingUpPanelLayout.PanelSlideListener panelSlideListener;

    private boolean visible = false;

    /**
     * Bound to the looper of the thread that constructs the view; handed to MediaStoreHelper when
     * prev, play or next is tapped.
     */
    private Handler handler = new Handler();

    //player
    boolean pending = false;
    /**
     * Not assigned in this class; every use here checks it for null first, so without a service
     * the transport buttons leave playback untouched.
     */
    PlayMusicLocalService musicService;
    /**
     * Created on the first bindViews() and kept across hide(), so later show() calls do not add a
     * second fragment.
     */
    NowPlayingFragment controlsFragment;
    Context context;
    /**
     * Icon of the play button: the handlers set state 2 while playing and 1 while paused.
     */
    MorphDrawable progressDrawable;

    public NowPlayingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public NowPlayingView(Context context) {
        super(context);
        this.context = context;
    }

    //region create
    public static NowPlayingView create(Context context, ViewGroup parent) {
        // Inflated with no root, so the view has no parent yet and attach() adds it later; the
        // cast needs the layout's root element to be a NowPlayingView.
        NowPlayingView view = (NowPlayingView) LayoutInflater.from(context).inflate(R.layout.dd, null);
        // The overridden setTag records a ViewGroup tag as the parent.
        view.setTag(parent);
        return view;
    }

    private void attach() {
        // Clearing the parent also removes this view if a previous show() left it there, so the
        // addView below does not fail on a child that already has a parent.
        if (parent.getChildCount() > 0) {
            parent.removeAllViews();
        }

        try {
            // EventBus.register throws when the subscriber is already registered, so repeated
            // show() calls are guarded by isRegistered.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        parent.addView(this);
        // Runs after addView() on every attach(). Each show() therefore rebuilds the drawable
        // and passes a new NowPlayingPanelListener to the panel; the NowPlayingFragment is added
        // only once.
        bindViews();
    }
    //endregion


    //region bind views
    private void bindViews() {
        backButton = (ImageButton) findViewById(R.id.ho);
        songListButton = (ImageButton) findViewById(R.id.hp);
        shuffleButton = (ImageButton) findViewById(R.id.hu);
        prevButton = (ImageButton) findViewById(R.id.hs);
        playButton = (ImageButton) findViewById(R.id.hr);
        nextButton = (ImageButton) findViewById(R.id.hq);
        repeatButton = (ImageButton) findViewById(R.id.ht);

        // The play button's icon is this drawable, so play/pause state is shown through
        // setState() and not through image resources.
        progressDrawable = new MorphDrawable(context,playButton,com.velsarix.musicplayer.mp3player.view.customview.morph.MorphDrawable.dpToPx(context,45)
                ,context.getResources().getColor(R.color.fo));
        playButton.setImageDrawable(progressDrawable);

        // The fragment manager comes from a cast, so context must be a MainActivity.
        FragmentManager fm = ((MainActivity)context).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state, though the change is then missing from that saved state; the fragment is also
        // placed on the back stack.
        if (controlsFragment == null) {
            controlsFragment = new NowPlayingFragment();
            ft.add(R.id.rn, controlsFragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }

        backButton.setOnClickListener(this);
        songListButton.setOnClickListener(this);
        shuffleButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);

        // hide() removes only the listener held in this field, so each show() should be followed
        // by a hide() before the next show().
        panelSlideListener = new NowPlayingPanelListener(this);
        slidingPanel.addPanelSlideListener(panelSlideListener);


        // Runs on every attach, so the player state is reloaded each time the view is shown.
        loadPlaylist();
    }
    //endregion


    //region load tasks
    private void loadPlaylist() {
        new LoadPlayerStateTask(this).execute();
    }

    //endregion


    //region misc
    final void updateRepeatIcon() {
        // Maps the stored repeat mode to an icon: 0 is off, 1 repeats one song, 2 repeats all. Any
        // other value leaves the current icon, and the preference is read again for each
        // comparison.
        if (AppPreferences.getRepeatMode(context) == 0)
            repeatButton.setImageResource(R.drawable.ic_repeat_white_off);
        else if (AppPreferences.getRepeatMode(context) == 1)
            repeatButton.setImageResource(R.drawable.ic_repeat_white_one);
        else if (AppPreferences.getRepeatMode(context) == 2)
            repeatButton.setImageResource(R.drawable.ic_repeat_white_all);
    }
    //endregion

    //region show and hide
    public void hide() {
        visible = false;

        // Removes every child of the parent, not only this view.
        if (parent.getChildCount() > 0) {
            parent.removeAllViews();
        }

        // These null checks cover a hide() before any show() and two hide() calls in a row.
        if (slidingPanel != null && panelSlideListener != null) {
            slidingPanel.removePanelSlideListener(panelSlideListener);
            panelSlideListener = null;
        }

        try {
            // Unregistering stops event delivery while hidden; the check skips unregister for a
            // subscriber the bus does not hold.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(SlidingUpPanelLayout slidingPanel) {
        visible = true;
        // Must be stored before attach(), because bindViews() adds the slide listener to it.
        this.slidingPanel = slidingPanel;
        attach();
        this.requestLayout();
    }
    //endregion


    //region event bus
    @Subscribe
    public void getEventBus(EventBusEntity event) {
        // @Subscribe without a thread mode runs on the posting thread, and every case touches
        // views, so these events must be posted on the main thread. Cases that break go on to the
        // repeat-icon refresh; cases that return skip it.
        switch (event.getCommand()) {
            case "com.velsarix.musicplayer.mp3player.on_update_state_ui":
                // With no service the playing state is unknown, so the handler returns and no icon
                // changes, the repeat icon included.
                if (musicService == null) {
                    return;
                }

                if (musicService.isPlaying()) {
                    progressDrawable.setState(2);
                } else {
                    progressDrawable.setState(1);
                }

                break;
            case "com.velsarix.musicplayer.mp3player.on_play_song":
            case "com.velsarix.musicplayer.mp3player.on_play_video":
                progressDrawable.setState(2);
                return;

            case "com.velsarix.musicplayer.mp3player.on_pause_song":
            case "com.velsarix.musicplayer.mp3player.on_pause_video":
                progressDrawable.setState(1);
                return;

            // New track info sets the playing state without asking the service.
            case "com.velsarix.musicplayer.mp3player.on_update_song_info":
            case "com.velsarix.musicplayer.mp3player.on_update_video_info":
                progressDrawable.setState(2);
                break;

            case "com.velsarix.musicplayer.mp3player.on_change_shuffle_from_swipe":
                if (event.isEnableSwipeView())
                    shuffleButton.setImageResource(R.drawable.ic_shuffle_white_selected);
                else
                    shuffleButton.setImageResource(R.drawable.ic_shuffle_white);
                return;

            case "com.velsarix.musicplayer.mp3player.on_change_repeat_from_swipe":
                // the repeat mode is carried in the progress field
                if (event.getCurrentProgress() == 0)
                    repeatButton.setImageResource(R.drawable.ic_repeat_white_off);
                else if (event.getCurrentProgress() == 1)
                    repeatButton.setImageResource(R.drawable.ic_repeat_white_one);
                else if (event.getCurrentProgress() == 2)
                    repeatButton.setImageResource(R.drawable.ic_repeat_white_all);
                return;

            case "com.velsarix.musicplayer.mp3player.on_play_list_shuffle":
                // Same toggle as the shuffle button in onClick, but without the toast.
                if (AppPreferences.isShuffleEnabled(context)) {
                    AppPreferences.setShuffleEnabled(context, false);
                    shuffleButton.setImageResource(R.drawable.ic_shuffle_white);
                    EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_change_shuffle_from_app", false));
                    AnalyticsTracker.getInstance(context).sendEventWithLabel(context, "Now Playing Screen", "Now Playing Screen", "Click Shuffle Button", "disable shuffle");
                } else {
                    AppPreferences.setShuffleEnabled(context, true);
                    // shufflePlaylist runs only when shuffle is being enabled; the preference is
                    // saved even with no service.
                    if (musicService != null)
                        musicService.shufflePlaylist();
                    shuffleButton.setImageResource(R.drawable.ic_shuffle_white_selected);
                    EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_change_shuffle_from_app", true));
                    AnalyticsTracker.getInstance(context).sendEventWithLabel(context, "Now Playing Screen", "Now Playing Screen", "Click Shuffle Button", "enable shuffle");
                }
                return;

            default:
                return;
        }

        // state and track info updates also refresh the repeat icon
        updateRepeatIcon();
    }
    //endregion

    //region onclick listener
    @Override
    public void onClick(View v) {
        // Acts only while the panel is expanded; in any other state the tap does nothing and logs
        // nothing.
        if (v == backButton) {
            if (slidingPanel.getPanelState().equals(PanelState.EXPANDED)) {
                slidingPanel.setPanelState(PanelState.COLLAPSED);
                AnalyticsTracker.getInstance(context).sendEvent(context, "Now Playing Screen", "Now Playing Screen", "Click Back Top");
            }
        } else if (v == songListButton) {
            AnalyticsTracker.getInstance(context).sendEvent(context, "Now Playing Screen", "Now Playing Screen", "Click Song List Button");
            // Each tap builds a new popup and shows it at the bottom of the window that holds v.
            final CurrentPlaylistPopup popup = new CurrentPlaylistPopup(context);
            popup.setOnDismissListener(new NowPlayingPopupDismissListener(this,popup));
            popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else if (v == shuffleButton) {
            // Flips the saved shuffle flag, swaps the icon, posts the new value on
            // on_change_shuffle_from_app, shows a toast and logs the change.
            if (AppPreferences.isShuffleEnabled(context)) {
                AppPreferences.setShuffleEnabled(context, false);
                shuffleButton.setImageResource(R.drawable.ic_shuffle_white);
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_change_shuffle_from_app", false));
                ToastUtils.showShortToast(context, context.getString(R.string.gh));
                AnalyticsTracker.getInstance(context).sendEventWithLabel(context, "Now Playing Screen", "Now Playing Screen", "Click Shuffle Button", "disable shuffle");
            } else {
                AppPreferences.setShuffleEnabled(context, true);

                if (musicService != null)
                    musicService.shufflePlaylist();

                shuffleButton.setImageResource(R.drawable.ic_shuffle_white_selected);
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_change_shuffle_from_app", true));
                ToastUtils.showShortToast(context, context.getString(R.string.gi));
                AnalyticsTracker.getInstance(context).sendEventWithLabel(context, "Now Playing Screen", "Now Playing Screen", "Click Shuffle Button", "enable shuffle");
            }
        } else if (v == prevButton) {
            AnalyticsTracker.getInstance(context).sendEvent(context, "Now Playing Screen", "Now Playing Screen", "Click Prev Button");
            MediaStoreHelper.disableViewTemporarily(handler, prevButton, 800);
            // A current index of -1 counts as nothing queued, and then the tap does not touch
            // playback.
            if (musicService != null && musicService.getCurrentIndex() != -1) {
                musicService.fadeOutVolume();
            }
        } else if (v == playButton) {
            MediaStoreHelper.disableViewTemporarily(handler, playButton, 800);

            // An index other than -1 means a queue exists, so the tap only toggles play and pause;
            // the play counter is increased only when going from paused to playing.
            if (musicService != null && musicService.getCurrentIndex() != -1) {
                if (musicService.isPlaying()) {
                    AnalyticsTracker.getInstance(context).sendEventWithLabel(context, "Now Playing Screen", "Now Playing Screen", "Click Play Button", "pause song");

                } else {
                    AnalyticsTracker.getInstance(context).sendEventWithLabel(context, "Now Playing Screen", "Now Playing Screen", "Click Play Button", "play song");
                    // The count is stored as a decimal string: an empty value becomes "1",
                    // otherwise it is parsed and increased, e.g. "41" becomes "42", and the new
                    // value is logged.
                    String s = SwipePrefs.getString(context, "total_play_song_in_app");
                    if (s.equals("")) {
                        SwipePrefs.setString(context, "total_play_song_in_app", "1");
                    } else {
                        SwipePrefs.setString(context, "total_play_song_in_app", (Integer.parseInt(s) + 1) + "");
                    }
                    Analytics.getInstance(context).logEvent("total_play_song_in_app", SwipePrefs.getString(context, "total_play_song_in_app"));
                }

                musicService.togglePlayPause();

            } else if (musicService!=null && !musicService.isPlaying()){
                // nothing queued yet: rebuild the queue from the saved sort order and start at the first song
                AnalyticsTracker.getInstance(context).sendEventWithLabel(context, "Now Playing Screen", "Now Playing Screen", "Click Play Button", "play song");
                String s = SwipePrefs.getString(context, "total_play_song_in_app");
                if (s.equals("")) {
                    SwipePrefs.setString(context, "total_play_song_in_app", "1");
                } else {
                    SwipePrefs.setString(context, "total_play_song_in_app", (Integer.parseInt(s) + 1) + "");
                }
                Analytics.getInstance(context).logEvent("total_play_song_in_app", SwipePrefs.getString(context, "total_play_song_in_app"));

                // The queue is cleared first. Filter types 0 and 1 load songs from AppPreferences
                // and types 2 and 3 from MediaStoreHelper; any other value leaves the queue empty,
                // which ends in the toast below.
                musicService.getPlaylist().clear();
                switch (AppPreferences.getAllSongsFilterType(context)) {
                    case 0:
                            musicService.getPlaylist().addAll(AppPreferences.getAllSongsByPlayCount(context));
                        break;

                    case 1:
                            musicService.getPlaylist().addAll(AppPreferences.getAllSongsByLastPlay(context));
                        break;

                    case 2:
                            musicService.getPlaylist().addAll(MediaStoreHelper.getSongsByDateAdded(context));
                        break;

                    case 3:
                            musicService.getPlaylist().addAll(MediaStoreHelper.getSongsByTitle(context));
                        break;
                }

                // Playback starts at index 0 before any shuffle, so the first song of the loaded
                // list plays even when shuffle is on.
                if (musicService.getPlaylist().size() != 0) {
                    musicService.setCurrentIndex(0);
                    musicService.playSong(((SongEntity) musicService.getPlaylist().get(musicService.getCurrentIndex())).getSongpath());

                    if (AppPreferences.isShuffleEnabled(context)) {
                        musicService.shufflePlaylist();
                    }

                    // Tells other subscribers the queue was rebuilt, then sets the playing icon
                    // directly.
                    EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_current_playlist"));

                    progressDrawable.setState(2);

                } else {
                   ToastUtils.showShortToast(context, context.getString(R.string.ef));
                }
            }
        } else if (v == nextButton) {
            AnalyticsTracker.getInstance(context).sendEvent(context, "Now Playing Screen", "Now Playing Screen", "Click Next Button");
            MediaStoreHelper.disableViewTemporarily(handler, nextButton, 800);
            if (musicService != null && musicService.getCurrentIndex() != -1) {
                musicService.fadeInVolume();
            }
        } else if (v == repeatButton) {
            // Cycles the saved repeat mode from 0 to 1 to 2 and back to 0, each step swapping the
            // icon, posting on_change_repeat_from_app, showing a toast and logging. Any other
            // stored value makes the tap do nothing.
            if (AppPreferences.getRepeatMode(context) == 0) {
                AppPreferences.setRepeatMode(context, 1);
                repeatButton.setImageResource(R.drawable.ic_repeat_white_one);
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_change_repeat_from_app", false));
                ToastUtils.showShortToast(context, context.getString(R.string.fi));
                AnalyticsTracker.getInstance(context).sendEventWithLabel(context, "Now Playing Screen", "Now Playing Screen", "Click Repeat Button", "enable repeat");
            } else if (AppPreferences.getRepeatMode(context) == 1) {
                AppPreferences.setRepeatMode(context, 2);
                repeatButton.setImageResource(R.drawable.ic_repeat_white_all);
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_change_repeat_from_app", false));
                ToastUtils.showShortToast(context, context.getString(R.string.fg));
                AnalyticsTracker.getInstance(context).sendEventWithLabel(context, "Now Playing Screen", "Now Playing Screen", "Click Repeat Button", "enable repeat");
            } else if (AppPreferences.getRepeatMode(context) == 2) {
                AppPreferences.setRepeatMode(context, 0);
                repeatButton.setImageResource(R.drawable.ic_repeat_white_off);
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_change_repeat_from_app", true));
                ToastUtils.showShortToast(context, context.getString(R.string.fh));
                AnalyticsTracker.getInstance(context).sendEventWithLabel(context, "Now Playing Screen", "Now Playing Screen", "Click Repeat Button", "disable repeat");
            }
        }
    }
    //endregion

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    //region overrides
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes any touch delivered through this listener.
        return true;
    }

    @Override
    public void setTag(Object tag) {
        // Only a ViewGroup tag becomes the parent; any other tag just goes to View.setTag and
        // leaves the parent as it was.
        if (tag instanceof ViewGroup) {
            this.parent = (ViewGroup) tag;
        }
        super.setTag(tag);
    }
    //endregion

}
