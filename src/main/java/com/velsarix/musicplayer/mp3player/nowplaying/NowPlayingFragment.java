/*
 * Now playing screen: it shows the track at PlayMusicLocalService's current index and keeps the
 * seek bar, elapsed time, two rotating album art views and the favorite icon in step with player
 * events received over EventBus. Seek bar drags become seeks on the player, and the favorite
 * button toggles the current song in the MediaStore playlist named "Favorites". loadData uses the
 * views that initViews binds, so initViews must run first. A native ad panel, adLayout, shares the
 * screen with playerLayout, and the two swap by a Y-axis flip.
 */
package com.velsarix.musicplayer.mp3player.nowplaying;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.user.AdsManager;
import com.velsarix.musicplayer.mp3player.user.AdsStateListener;
import com.velsarix.musicplayer.mp3player.user.RemoteConfigManager;
import com.velsarix.musicplayer.mp3player.rating.AnimatorPlayer;
import com.velsarix.musicplayer.mp3player.rating.BaseFragment;
import com.velsarix.musicplayer.mp3player.rating.PropertyNames;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.TimeUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.tasks.AlbumArtTask;
import com.velsarix.musicplayer.mp3player.tasks.BooleanQueryTask;
import com.velsarix.musicplayer.mp3player.view.dialog.AddToPlaylistDialog;
import com.velsarix.musicplayer.mp3player.view.popup.MoreMenuPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

public class NowPlayingFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, AdsStateListener {

    private SeekBar seekBar;
    private TextView currentTimeText;
    private TextView durationText;

    private TextSwitcher titleSwitcher;
    private TextSwitcher artistSwitcher;

    private ImageButton addToPlaylistButton;
    private ImageButton volumeButton;
    ImageButton favoriteButton;
    private ImageButton moreButton;

    ImageView albumArtView;
    ImageView albumArtBlurView;

    private ObjectAnimator albumArtRotator;
    private ObjectAnimator blurArtRotator;


    /**
     * Id of the playlist named "Favorites", looked up in loadData and used for every membership
     * check and update.
     */
    private long favoritesId;
    /**
     * Both flags are read and updated by AlbumArtCallback: lastArtMissing is true after artwork
     * came back null, and artOnSecondView says which image view receives the next artwork.
     */
    boolean lastArtMissing;
    boolean artOnSecondView = false;

    /**
     * Null whenever no song is current; the click and event handlers test it before use.
     */
    private SongEntity currentSong = null;
    private PlayMusicLocalService playService;

    RelativeLayout adLayout;
    RelativeLayout playerLayout;

    //ads
    NativeContentAdView contentAdView;
    NativeAppInstallAdView installAdView;
    LinearLayout adContainer;
    AdIconView adIconView;
    TextView adTitleText;
    MediaView adMediaView;
    TextView adHeadlineText;
    TextView adBodyText;
    TextView adSponsorText;
    Button adActionButton;
    LinearLayout adFooterLayout;


    NativeContentAd contentAd = null;
    NativeAppInstallAd installAd = null;

    NativeAd facebookAd = null;

    /**
     * Set by scheduleAdLoad and never cleared in this class, so each fragment instance schedules
     * at most one ad load.
     */
    private boolean adScheduled = false;

    public NowPlayingFragment() {

    }

    /**
     * Shows the song at the service's current index, so playService must be non-null and that
     * index must fall inside its playlist. resetSeekBar is true for a new song: progress returns
     * to 0 and both rotators run. When false, only the texts, favorite icon and artwork are
     * refreshed, as on first load.
     */
    private void updateSongInfo(boolean resetSeekBar) {
        currentSong = playService.getPlaylist().get(playService.getCurrentIndex());
        titleSwitcher.setText(currentSong.getNameSong());
        artistSwitcher.setText(currentSong.getNameArtist());
        durationText.setText(TimeUtils.formatDuration(currentSong.getDurationSong()));

        if (resetSeekBar) {
            seekBar.setProgress(0);

            // Resume keeps the angle reached before a pause; start is only called on an animator
            // that hasn't started, so a running rotation is left alone.
            if (albumArtRotator.isPaused()) {
                albumArtRotator.resume();
            } else if (!albumArtRotator.isStarted()) {
                albumArtRotator.start();
            }

            if (blurArtRotator.isPaused()) {
                blurArtRotator.resume();
            } else if (!blurArtRotator.isStarted()) {
                blurArtRotator.start();
            }
        }

        // The favorite lookup reports through FavoriteStateCallback, which sets the favorite icon.
        BooleanQueryTask favoriteStateTask = new BooleanQueryTask(context, favoritesId, currentSong.getIdSong(),
                new FavoriteStateCallback(this));
        favoriteStateTask.execute();

        AlbumArtTask albumArtTask = new AlbumArtTask(new AlbumArtCallback(this));
        // The thread pool executor lets artwork extraction run alongside other AsyncTasks instead
        // of queueing behind them on the default serial executor.
        albumArtTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, currentSong.getSongpath());
    }

    /**
     * Loads an ad only when AdsManager.isAdsEnabled() returns false and the remote config flag for
     * now playing native ads is true. The else binds to the inner if, so a Facebook native ad is
     * created whenever AdMob isn't the active network.
     */
    final void loadAdIfNeeded() {
        if (!AdsManager.getInstance().isAdsEnabled() && RemoteConfigManager.getInstance().isNativeNowPlayingAdsEnabled())
            if (AdsManager.getInstance().isAdmobActive())
                loadNativeAds();
            else
                facebookAd = AdsManager.getInstance().createFbNativeAd(context, new FbAdListener(this));
    }

    final void loadNativeAds() {
        // Requests AdMob content and app install ads in one call, each with its own listener.
        AdsManager.getInstance().loadAdmobNativeAds(context, new ContentAdListener(this), new AppInstallAdListener(this));
    }

    /**
     * Flip from player to ad: playerLayout turns about the Y axis from 0 to 90 degrees, where it
     * is edge-on, and adLayout turns from -90 to 0 to face the viewer. 300 is passed to
     * AnimatorPlayer as the duration, and PlayerLayoutListener hides the player once its turn
     * ends.
     */
    final void flipToAd() {
        AnimatorPlayer animatorPlayer = new AnimatorPlayer();

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(playerLayout, PropertyNames.PROPERTY_ROTATION_Y, 0f, 90f);
        anim1.addListener(new PlayerLayoutListener(this));
        animatorPlayer.addAnimator(anim1);

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(adLayout, PropertyNames.PROPERTY_ROTATION_Y, -90f, 0f);
        anim2.addListener(new AdLayoutFlipListener(this));
        animatorPlayer.addAnimator(anim2);

        animatorPlayer.applyDuration(300);
        animatorPlayer.playInSequence();
    }


    @Override
    protected void loadData() {

        // The screen always opens on the player, with the ad panel removed from layout.
        playerLayout.setVisibility(View.VISIBLE);
        adLayout.setVisibility(View.GONE);

        Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.m);
        Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.o);

        // Progress runs from 0 to 100; TimeUtils.computeSeekPosition turns it into a position
        // using the player's duration.
        seekBar.setProgress(0);
        seekBar.setMax(100);

        // Factories must be set before the first setText, which updateSongInfo calls below; each
        // switcher builds its children through them.
        titleSwitcher.setFactory(new MediumTitleFactory(this));

        artistSwitcher.setFactory(new LightTitleFactory(this));

        titleSwitcher.setInAnimation(slideUp);
        titleSwitcher.setOutAnimation(slideDown);

        artistSwitcher.setInAnimation(slideUp);
        artistSwitcher.setOutAnimation(slideDown);

        //Album art animation

        albumArtRotator = ObjectAnimator.ofFloat(albumArtView, "rotation", 0, 360);
        // 360 degrees over 30000 ms with a linear interpolator is a steady 12 degrees per second,
        // restarting from 0 after each turn, forever.
        albumArtRotator.setDuration(30000);
        albumArtRotator.setInterpolator(new LinearInterpolator());
        albumArtRotator.setRepeatCount(ValueAnimator.INFINITE);
        albumArtRotator.setRepeatMode(ValueAnimator.RESTART);

        blurArtRotator = ObjectAnimator.ofFloat(albumArtBlurView, "rotation", 0, 360);
        blurArtRotator.setDuration(30000);
        blurArtRotator.setInterpolator(new LinearInterpolator());
        // Animation.INFINITE has the same value, -1, as ValueAnimator.INFINITE, so both rotators
        // repeat without end.
        blurArtRotator.setRepeatCount(Animation.INFINITE);
        blurArtRotator.setRepeatMode(ValueAnimator.RESTART);

        playService = PlayMusicLocalService.getInstance();

        favoritesId = MediaStoreHelper.getPlaylistIdByName(context.getContentResolver(),
                "Favorites");

        // A current index of 0 or more means a song is loaded. Its info is shown without resetting
        // progress, and the rotations run only if the service is playing.
        if (playService != null && playService.getCurrentIndex() >= 0) {
            updateSongInfo(false);

            if (playService.isPlaying()) {
                if (albumArtRotator.isPaused()) {
                    albumArtRotator.resume();
                } else if (!albumArtRotator.isStarted()) {
                    albumArtRotator.start();
                }

                if (blurArtRotator.isPaused()) {
                    blurArtRotator.resume();
                } else if (!blurArtRotator.isStarted()) {
                    blurArtRotator.start();
                }
            }
        } else {
            // With nothing to show, the texts are blanked and the add icon is set; currentSong
            // stays null, so clicks on add to playlist and favorite do nothing.
            currentSong = null;

            titleSwitcher.setText("");
            artistSwitcher.setText("");

            currentTimeText.setText("");
            durationText.setText("");

            favoriteButton.setImageResource(R.drawable.ic_add_favorites);
        }
    }

    @Override
    protected void initViews(View rootView) {

        seekBar = (SeekBar) rootView.findViewById(R.id.tw);
        currentTimeText = (TextView) rootView.findViewById(R.id.zt);
        durationText = (TextView) rootView.findViewById(R.id.zw);

        titleSwitcher = (TextSwitcher) rootView.findViewById(R.id.zy);
        artistSwitcher = (TextSwitcher) rootView.findViewById(R.id.zx);

        addToPlaylistButton = (ImageButton) rootView.findViewById(R.id.hg);
        volumeButton = (ImageButton) rootView.findViewById(R.id.hi);
        favoriteButton = (ImageButton) rootView.findViewById(R.id.hf);
        moreButton = (ImageButton) rootView.findViewById(R.id.hh);

        albumArtView = (ImageView) rootView.findViewById(R.id.zu);
        albumArtBlurView = (ImageView) rootView.findViewById(R.id.zv);

        playerLayout = (RelativeLayout) rootView.findViewById(R.id.r8);
        adLayout = (RelativeLayout) rootView.findViewById(R.id.r6);

        // The ad panel holds an AdMob content view, an AdMob app install view and a container for
        // Facebook ad parts.
        contentAdView = (NativeContentAdView) adLayout.findViewById(R.id.av);
        installAdView = (NativeAppInstallAdView) adLayout.findViewById(R.id.au);
        adContainer = (LinearLayout) adLayout.findViewById(R.id.f_);


        // Assign native ad view.
        contentAdView.setHeadlineView(contentAdView.findViewById(R.id.d6));
        // Registering each asset view with its AdMob ad view tells the SDK which child shows the
        // headline, image, body, call to action and the other assets.
        contentAdView.setImageView(contentAdView.findViewById(R.id.d7));
        contentAdView.setBodyView(contentAdView.findViewById(R.id.d4));
        contentAdView.setCallToActionView(contentAdView.findViewById(R.id.d5));
        contentAdView.setLogoView(contentAdView.findViewById(R.id.d8));
        contentAdView.setAdvertiserView(contentAdView.findViewById(R.id.d3));

        installAdView.setHeadlineView(installAdView.findViewById(R.id.b8));
        installAdView.setBodyView(installAdView.findViewById(R.id.b6));
        installAdView.setCallToActionView(installAdView.findViewById(R.id.b7));
        installAdView.setIconView(installAdView.findViewById(R.id.b5));
        installAdView.setPriceView(installAdView.findViewById(R.id.ba));
        installAdView.setStarRatingView(installAdView.findViewById(R.id.bb));
        installAdView.setStoreView(installAdView.findViewById(R.id.bc));


        // Children of adContainer for a Facebook native ad, kept in package-visible fields for the
        // ad listeners.
        adFooterLayout = (LinearLayout) adContainer.findViewById(R.id.ao);
        adIconView = (AdIconView) adContainer.findViewById(R.id.lq);
        adTitleText = (TextView) adContainer.findViewById(R.id.lu);
        adMediaView = (MediaView) adContainer.findViewById(R.id.lr);
        adHeadlineText = (TextView) adContainer.findViewById(R.id.ls);
        adBodyText = (TextView) adContainer.findViewById(R.id.lo);
        adSponsorText = (TextView) adContainer.findViewById(R.id.lt);
        adActionButton = (Button) adContainer.findViewById(R.id.lp);

        // The fragment itself handles all four button clicks in onClick, and the seek bar changes
        // in the SeekBar callbacks.
        addToPlaylistButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Runs only when ads are removed, playing the reverse flip: adLayout turns from 0 to -90
     * degrees and playerLayout from 90 to 0, with AdLayoutListener and PlayerLayoutFlipListener
     * attached and a duration of 300. A false value leaves the screen as it is.
     */
    @Override
    public void onAdsStateChanged(boolean adsRemoved) {
        if (adsRemoved) {
            AnimatorPlayer animatorPlayer = new AnimatorPlayer();

            ObjectAnimator anim1 = ObjectAnimator.ofFloat(adLayout, PropertyNames.PROPERTY_ROTATION_Y, 0f, -90f);
            anim1.addListener(new AdLayoutListener(this));
            animatorPlayer.addAnimator(anim1);

            ObjectAnimator anim2 = ObjectAnimator.ofFloat(playerLayout, PropertyNames.PROPERTY_ROTATION_Y, 90f, 0f);
            anim2.addListener(new PlayerLayoutFlipListener(this));
            animatorPlayer.addAnimator(anim2);

            animatorPlayer.applyDuration(300);
            animatorPlayer.playInSequence();
        }
    }


    //Schedule ad before load ad
    public void scheduleAdLoad() {
        // A second call while adScheduled is set returns at once, so the load is posted only once.
        if (adScheduled) {
            return;
        }

        adScheduled = true;

        // A Handler made without a Looper binds to the calling thread's Looper, so this must be
        // called on a thread that has one, normally the main thread. The load runs 1000 ms later.
        Handler h = new Handler();
        h.postDelayed(new AdLoadRunnable(this), 1000);
    }


    /**
     * EventBus delivers on the posting thread by default, so these view updates rely on the events
     * being posted from the main thread. Commands outside the cases below are ignored.
     */
    @Subscribe
    public void getEventBus(EventBusEntity event) {

        switch (event.getCommand()) {
            case "com.velsarix.musicplayer.mp3player.on_update_current_time":
                // If the seek bar is invisible, it is shown on the first time update.
                if (seekBar.getVisibility() == View.INVISIBLE) {
                    seekBar.setVisibility(View.VISIBLE);
                }
                currentTimeText.setText(event.getCurrentTime());
                // A setProgress call from code reaches onProgressChanged with fromUser false, so
                // these updates don't seek the player.
                seekBar.setProgress(event.getCurrentProgress());
                break;
            case "com.velsarix.musicplayer.mp3player.on_play_song":
            case "com.velsarix.musicplayer.mp3player.on_play_video":
                if (albumArtRotator.isPaused()) {
                    albumArtRotator.resume();
                } else if (!albumArtRotator.isStarted()) {
                    albumArtRotator.start();
                }

                if (blurArtRotator.isPaused()) {
                    blurArtRotator.resume();
                } else if (!blurArtRotator.isStarted()) {
                    blurArtRotator.start();
                }
                break;
            case "com.velsarix.musicplayer.mp3player.on_pause_song":
            case "com.velsarix.musicplayer.mp3player.on_pause_video":
                // pause() keeps the current angle, so the next play event resumes from it.
                albumArtRotator.pause();
                blurArtRotator.pause();
                break;
            case "com.velsarix.musicplayer.mp3player.on_update_state_ui":
                updateSongInfo(false);
                break;
            case "com.velsarix.musicplayer.mp3player.on_update_song_info":
                // A new song also resets progress to 0 and makes sure both rotations run.
                updateSongInfo(true);
                break;
            case "com.velsarix.musicplayer.mp3player.on_added_song_to_favorites":
                // Only song events, with no video entity, for the current song's id switch the
                // icon to added.
                if (event.getVideoEntity() == null && currentSong != null
                        && event.getSongId() == currentSong.getIdSong()) {
                    favoriteButton.setImageResource(R.drawable.ic_added_favorites);
                }
                break;
            case "com.velsarix.musicplayer.mp3player.on_deleted_song_from_favorites":
                // MediaStore is queried rather than the event's id being matched, so the icon goes
                // back only if the current song is no longer in Favorites.
                if (currentSong != null && !MediaStoreHelper.playlistContainsSong(context, favoritesId,
                        currentSong.getIdSong())) {
                    favoriteButton.setImageResource(R.drawable.ic_add_favorites);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == addToPlaylistButton) {
            if (currentSong != null) {
                new AddToPlaylistDialog(context, currentSong.getIdSong()).show();
            }
        } else if (view == volumeButton) {

            AnalyticsTracker.getInstance(context).sendEvent(context, "Now Playing Screen",
                    "Now Playing Screen", "Click Volume Button");

            // ADJUST_SAME with FLAG_SHOW_UI leaves the music volume unchanged and only brings up
            // the system volume panel. getSystemService may return null, in which case this is
            // skipped.
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null)
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME,
                        AudioManager.FLAG_SHOW_UI);
        } else if (view == favoriteButton) {
            if (currentSong != null) {
                long songId = currentSong.getIdSong();

                String label;
                // Membership decides between add and remove; the icon, toast and analytics label
                // follow the same branch.
                if (!MediaStoreHelper.playlistContainsSong(context, favoritesId, songId)) {
                    MediaStoreHelper.addSongToPlaylist(context, favoritesId, songId);
                    favoriteButton.setImageResource(R.drawable.ic_added_favorites);

                    ToastUtils.showShortToast(context, getString(R.string.hi));
                    label = "add";
                } else {
                    MediaStoreHelper.removeSongFromPlaylist(context, favoritesId, songId);
                    favoriteButton.setImageResource(R.drawable.ic_add_favorites);

                    ToastUtils.showShortToast(context, getString(R.string.hk));
                    label = "remove";
                }

                AnalyticsTracker.getInstance(context).sendEventWithLabel(context, "Now Playing Screen",
                        "Now Playing Screen", "Click Favorite Button",
                        label);

                // Posted after both an add and a remove, so other subscribers hear of the change
                // made from this screen.
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_add_song_to_playlist_from_nowplaying"));
            }
        } else if (view == moreButton) {

            AnalyticsTracker.getInstance(context).sendEvent(context, "Now Playing Screen",
                    "Now Playing Screen", "Click More Option Button");

            MoreMenuPopup window = new MoreMenuPopup(context);

            // The show event goes out before the popup opens, and PopupDismissListener posts the
            // matching hide event on dismissal.
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_show_popup_song_more"));
            window.setOnDismissListener(new PopupDismissListener(this));

            window.showAtLocation(moreButton, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * Inflates layout c2 without attaching it, because the fragment manager adds the returned view
     * to the container.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.c2, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user seek, and only while the service has a current song; setProgress
        // calls from code pass fromUser false.
        if (fromUser && playService != null && playService.getCurrentIndex() != -1) {
            int duration = playService.getPlayer().getDuration();
            int seekPosition = TimeUtils.computeSeekPosition(this.seekBar.getProgress(), duration);

            playService.getPlayer().seekTo(seekPosition);
            currentTimeText.setText(TimeUtils.formatDuration(seekPosition));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        // The ads state and EventBus listeners are added here and removed in onStop, so events
        // arrive only while the fragment is started.
        AdsManager.getInstance().addListener(this);
        try {
            // Checking isRegistered avoids the EventBusException that register throws for an
            // already registered subscriber; any other failure is printed and ignored.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Tells other components a drag began; it is paired with the stop event posted in
        // onStopTrackingTouch.
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_start_change_seekbar"));
    }


    @Override
    public void onStop() {
        AdsManager.getInstance().removeListener(this);
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        AnalyticsTracker.getInstance(context).sendEvent(context, "Now Playing Screen",
                "Now Playing Screen", "Change Progress Bar");

        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_stop_change_seekbar"));
    }
}
