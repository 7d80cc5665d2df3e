/*
 * Plays songs from the playlist on a single MediaPlayer, with equalizer, bass boost and
 * virtualizer attached to its audio session. It also keeps a MediaSession and the notification in
 * step with playback. playSong resets the player, refreshes song info and the notification, and
 * prepares the new source asynchronously; onPrepared then takes audio focus, activates the session
 * and starts with a fade-in. onCompletion chooses the next index from the repeat and shuffle
 * preferences. Focus changes pause, duck or resume playback, and flags record why playback
 * stopped. Other components reach the service through the static instance and EventBus commands,
 * and a Handler carries the delayed progress and resume work.
 */
package com.velsarix.musicplayer.mp3player.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.activity.MainActivity;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.LocaleHelper;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.receiver.NotifyReceiver;
import com.velsarix.musicplayer.mp3player.tasks.AlbumArtTask;
import com.velsarix.musicplayer.mp3player.tasks.MediaMetadataTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The service is its own focus, completion and prepared listener, so every callback reads and
 * writes the same playlist, index and player fields.
 */
public class PlayMusicLocalService extends MediaBrowserServiceCompat implements AudioManager.OnAudioFocusChangeListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    MediaPlayer mediaPlayer;
    Handler handler;
    /**
     * playlist is the queue that currentIndex points into; currentIndex is -1 when no song is
     * selected.
     */
    ArrayList<SongEntity> playlist;
    /**
     * shuffleOrder holds playlist indices in random order. shufflePosition is the next slot to
     * read, so it runs from 0 to shuffleOrder.size() and equals the size once every entry has
     * played.
     */
    ArrayList<Integer> shuffleOrder;
    MediaSessionCompat mediaSession;
    int currentIndex, shufflePosition, repeatMode;
    /**
     * Each flag records why playback stopped or went quiet, so that AUDIOFOCUS_GAIN resumes only a
     * pause that a focus loss caused and undoes a duck.
     */
    private boolean ducked, pausedByLoss, pausedByTransientLoss;
    private Equalizer equalizer;
    private BassBoost bassBoost;
    private Virtualizer virtualizer;
    private NotifyReceiver notifyReceiver;
    private CountDownTimer fadeOutTimer, fadeInTimer;
    private BroadcastReceiver headsetReceiver;
    /**
     * Assigned in onCreate; callers get null until the service has been created.
     */
    private static PlayMusicLocalService instance;
    private AsyncTask metadataTask;

    public static PlayMusicLocalService getInstance() {
        return instance;
    }

    /**
     * The player is created here, and initEffects reuses it instead of building another, so the
     * effects attach to this player's audio session.
     */
    public PlayMusicLocalService() {
        handler = new Handler();
        shuffleOrder = new ArrayList<>();
        playlist = new ArrayList<>();
        currentIndex = -1;
        shufflePosition = 0;
        mediaPlayer = new MediaPlayer();
        equalizer = null;
        bassBoost = null;
        virtualizer = null;
        ducked = false;
        pausedByLoss = false;
        pausedByTransientLoss = false;
        notifyReceiver = new NotifyReceiver();
        repeatMode = 1;
        // The two fade timers are built once and reused for every play and pause fade.
        fadeOutTimer = new FadeOutTimer(this, 300L, 30L);
        fadeInTimer = new FadeInTimer(this, 300L, 30L);
        headsetReceiver = new HeadsetStateReceiver(this);
    }

    @Nullable
    @Override
    public MediaBrowserServiceCompat.BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        return null;
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {

    }

    @Override
    public void onCreate() {
        // super.onCreate runs before the session is built; setSessionToken in initMediaSession
        // needs the browser service to be initialised first.
        Log.e("music service", "onCreate: ");
        super.onCreate();
        instance = this;
        try {
            // The isRegistered check keeps a repeat registration from throwing EventBusException.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        initEffects();
        initMediaSession();
        try {
            // These five actions match the broadcasts that showNotification builds, so taps on the
            // notification buttons and its content reach notifyReceiver.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("open_from_notification");
            intentFilter.addAction("notify_play");
            intentFilter.addAction("notify_next");
            intentFilter.addAction("notify_prev");
            intentFilter.addAction("notify_close");
            registerReceiver(notifyReceiver, intentFilter);
            registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills in what the constructor left out: the listeners, a partial wake lock and the music
     * stream. It then builds the three effects on the player's audio session id at priority 0 and
     * applies the saved preferences. Any failure is only printed, so playback goes on, and the
     * effect getters can return null when construction failed.
     */
    private void initEffects() {
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        // The partial wake lock keeps the CPU running while audio plays with the screen off.
        mediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            bassBoost = new BassBoost(0, mediaPlayer.getAudioSessionId());
            virtualizer = new Virtualizer(0, mediaPlayer.getAudioSessionId());
            if (!AppPreferences.isEqualizerEnabled(this)) {
                equalizer.setEnabled(false);
            } else {
                equalizer.setEnabled(true);
                equalizer.usePreset((short) AppPreferences.getEqualizerPreset(this));
            }
            if (!AppPreferences.isBassBoostEnabled(this)) {
                bassBoost.setEnabled(false);
            } else {
                bassBoost.setEnabled(true);
                bassBoost.setStrength(AppPreferences.getBassBoostStrength(this));
            }
            if (!AppPreferences.isVisualizerEnabled(this)) {
                virtualizer.setEnabled(false);
            } else {
                virtualizer.setEnabled(true);
                virtualizer.setStrength(AppPreferences.getVirtualizerStrength(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GAIN has three branches. A pause from a transient loss resumes after one second with a fresh
     * focus request and a fade-in. A pause from a permanent loss resumes at once through
     * togglePlayPause. With neither flag set and no duck, a playing player is toggled. After any
     * of them, full volume is restored.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // resume only what a focus loss paused
                if (pausedByTransientLoss) {
                    if (!mediaPlayer.isPlaying()) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (requestAudioFocus()) {
                                    startWithFadeIn(true);
                                }
                            }
                        }, 1000L);
                        // The flag is cleared before the delayed resume runs, so a second GAIN
                        // within that second finds no flag and does not schedule another resume.
                        pausedByTransientLoss = false;
                    }
                } else if (pausedByLoss) {
                    if (!mediaPlayer.isPlaying()) {
                        togglePlayPause();
                        pausedByLoss = false;
                    }
                } else if (!ducked) {
                    if (mediaPlayer.isPlaying()) {
                        togglePlayPause();
                    }
                }
                ducked = false;
                mediaPlayer.setVolume(1.0f, 1.0f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (mediaPlayer.isPlaying()) {
                    togglePlayPause();
                    pausedByLoss = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (mediaPlayer.isPlaying()) {
                    togglePlayPause();
                    pausedByTransientLoss = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Ducking lowers the volume to 30% instead of pausing; the next GAIN sets it back
                // to 1.0.
                if (mediaPlayer != null) mediaPlayer.setVolume(0.3f, 0.3f);
                ducked = true;
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The repeat mode comes from the preferences: 1 replays the same index, 2 wraps to the start,
     * and any other value stops after the last song. With shuffle on, the walk follows
     * shuffleOrder from shufflePosition. Example without shuffle: three songs, currentIndex 2;
     * repeat all plays index 0, while repeat off sets the index to 0, posts a pause and shows
     * "Pause" without loading a new source.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("PlayMusicLocalService", "onCompletion: complete song " + currentIndex);
        String log = null;
        try {
            if (AppPreferences.getRepeatMode(this) == 1) {
                playSong(playlist.get(currentIndex).getSongpath());
                log = "onCompletion: repeat one next song " + currentIndex;
            } else if (AppPreferences.getRepeatMode(this) == 2) {
                if (AppPreferences.isShuffleEnabled(this)) {
                    // Repeat all with shuffle wraps the walk to slot 0 once every slot is used,
                    // for example after three songs in a three-song order.
                    if (shufflePosition == shuffleOrder.size()) shufflePosition = 0;
                    currentIndex = shuffleOrder.get(shufflePosition);
                    shufflePosition++;
                    playSong(playlist.get(currentIndex).getSongpath());
                    log = "onCompletion: repeat all - shuffle openSwipeSmooth next song " + currentIndex;
                } else {
                    if (currentIndex < playlist.size() - 1) {
                        currentIndex += 1;
                        playSong(playlist.get(currentIndex).getSongpath());
                        log = "onCompletion: repeat all - shuffle off next song and not end of list" + currentIndex;
                    } else {
                        currentIndex = 0;
                        playSong(playlist.get(currentIndex).getSongpath());
                        log = "onCompletion: repeat all - shuffle off next song end of list" + currentIndex;
                    }
                }
            } else {
                if (AppPreferences.isShuffleEnabled(this)) {
                    if (shufflePosition == shuffleOrder.size()) {
                        shufflePosition = 0;
                        currentIndex = 0;
                        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_pause_song"));
                        // The delayed pause also cancels any running fade-in, so a track that
                        // starts within that second is stopped and does not end at full volume.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (fadeInTimer != null) {
                                    fadeInTimer.cancel();
                                }
                                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                    mediaPlayer.pause();
                                }
                            }
                        }, 1000);
                        showNotification(this, "Pause");
                        log = "onCompletion: repeat off, shuffle openSwipeSmooth and stop media " + currentIndex;
                    } else {
                        currentIndex = shuffleOrder.get(shufflePosition);
                        shufflePosition++;
                        playSong(playlist.get(currentIndex).getSongpath());
                        log = "onCompletion: repeat off, shuffle openSwipeSmooth and not end of list " + currentIndex;
                    }
                } else {
                    if (currentIndex < playlist.size() - 1) {
                        currentIndex++;
                        playSong(playlist.get(currentIndex).getSongpath());
                        log = "onCompletion: repeat off, shuffle off and not end of list" + currentIndex;
                    } else {
                        currentIndex = 0;
                        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_pause_song"));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (fadeInTimer != null) {
                                    fadeInTimer.cancel();
                                }
                                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                    mediaPlayer.pause();
                                }
                            }
                        }, 1000);
                        showNotification(this, "Pause");
                        log = "onCompletion: repeat off, shuffle off and stop media " + currentIndex;
                    }
                }
            }
            Log.e("PlayMusicLocalService", log);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            // fall back to the last song of the list, if any
            try {
                currentIndex = playlist.size() - 1;
                if (currentIndex >= 0) {
                    playSong(playlist.get(currentIndex).getSongpath());
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Hands media button intents to the session, which dispatches them to sessionCallback.
        // START_STICKY asks the system to recreate the service after it is killed.
        MediaButtonReceiver.handleIntent(mediaSession, intent);
        return START_STICKY;
    }

    /**
     * Called once prepareAsync finishes. If focus is refused, the player stays prepared but is not
     * started, and the session is not activated.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (!requestAudioFocus()) return;
        mediaSession.setActive(true);
        updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
        startWithFadeIn(true);
    }

    /**
     * Does nothing while already playing. Otherwise it starts the player muted so fadeInTimer can
     * raise the level; if the timer cannot start, full volume is set at once so the song is not
     * left silent.
     */
    final void startWithFadeIn(boolean updateSeekBar) {
        if (!mediaPlayer.isPlaying()) {
            // start silent and let the timer raise the volume
            mediaPlayer.setVolume(0f, 0f);
            mediaPlayer.start();
            try {
                fadeInTimer.start();
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer.setVolume(1f, 1f);
            }
            // Pass false when the caller schedules progress updates itself, as togglePlayPause
            // does one second later.
            if (updateSeekBar) scheduleProgressUpdate();
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e("music service", "onTaskRemoved: ");
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * The player is released and set to null, so a later isPlaying call rebuilds it through
     * initEffects. Pending progress callbacks are removed so progressUpdater does not touch the
     * released player. The receivers registered in onCreate are unregistered here.
     */
    @Override
    public void onDestroy() {
        Log.e("music service", "onDestroy: ");
        AnalyticsTracker.getInstance(this).sendEvent(this, "Service", "Play Music Local Service", "Service Die");
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll clears every notification this app has posted, not only the playback one.
        nm.cancelAll();
        try {
            if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        currentIndex = -1;
        mediaPlayer.release();
        mediaPlayer = null;
        if (equalizer != null) equalizer.release();
        if (bassBoost != null) bassBoost.release();
        if (virtualizer != null) virtualizer.release();
        equalizer = null;
        bassBoost = null;
        virtualizer = null;
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(this);
        handler.removeCallbacks(progressUpdater);
        mediaSession.release();
        unregisterReceiver(notifyReceiver);
        unregisterReceiver(headsetReceiver);
        super.onDestroy();
    }

    /**
     * Only the three commands below are handled; the start and stop seek-bar commands remove
     * pending progress updates while the bar is dragged and schedule them again afterwards.
     */
    @Subscribe
    public void getEventBus(EventBusEntity eventBusEntity) {
        String content = eventBusEntity.getCommand();
        switch (content) {
            case "com.velsarix.musicplayer.mp3player.on_delete_song_from_device":
                if (playlist.size() != 0) {
                    for (int i = 0; i < playlist.size(); i++) {
                        // Only the first matching song is removed. currentIndex shifts down when
                        // the removed song came before it, so it keeps naming the same song: with
                        // current 3 and removed 1, current becomes 2. If the current song itself
                        // is removed, the index now names the song that followed it, or the new
                        // last song when none followed it.
                        if (playlist.get(i).getIdSong().equals(eventBusEntity.getSongId())) {
                            playlist.remove(i);
                            if (currentIndex > i && currentIndex > 0) {
                                currentIndex--;
                            }
                            if (currentIndex >= playlist.size()) {
                                currentIndex = playlist.size() - 1;
                            }
                            // Reshuffling rebuilds the order over the shorter list and resets
                            // shufflePosition to 0, so no slot points at a removed index.
                            if (AppPreferences.isShuffleEnabled(this)) {
                                shufflePlaylist();
                            }
                            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_current_playlist"));
                            break;
                        }
                    }
                }
                break;
            case "com.velsarix.musicplayer.mp3player.on_start_change_seekbar":
                handler.removeCallbacks(progressUpdater);
                break;
            case "com.velsarix.musicplayer.mp3player.on_stop_change_seekbar":
                scheduleProgressUpdate();
                break;
            default:
                break;
        }
    }

    /**
     * The session gets sessionCallback for transport controls, flags to receive media buttons and
     * transport controls, and a media-button PendingIntent aimed at MediaButtonReceiver. Its token
     * is published through setSessionToken so MediaBrowser clients can obtain it.
     */
    private void initMediaSession() {
        ComponentName mediaButtonReceiver = new ComponentName(getApplicationContext(), MediaButtonReceiver.class);
        mediaSession = new MediaSessionCompat(getApplicationContext(), "SwipeMusicService", mediaButtonReceiver, null);
        mediaSession.setCallback(sessionCallback);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setClass(this, MediaButtonReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
        mediaSession.setMediaButtonReceiver(pendingIntent);
        setSessionToken(mediaSession.getSessionToken());
    }

    public Runnable progressUpdater = new ProgressUpdateTask(this);

    /**
     * Each call queues one more post after 100 ms; handler.removeCallbacks(progressUpdater) drops
     * all pending posts at once.
     */
    public void scheduleProgressUpdate() {
        handler.postDelayed(progressUpdater, 100);
    }

    /**
     * Reads the song at currentIndex, so the index must be valid; with -1 or a stale index,
     * playlist.get throws IndexOutOfBoundsException. The four button intents share request code 0
     * but stay distinct PendingIntents because their actions differ. AlbumArtTask receives the
     * song path and the builder, which gets the action text ("Playing" or "Pause").
     */
    public void showNotification(Context context, String action) {
        String songname = playlist.get(currentIndex).getNameSong();
        String artistname = playlist.get(currentIndex).getNameArtist();
        String albumPhoto = playlist.get(currentIndex).getAlbum();
        PendingIntent pendingIntentPrev = PendingIntent.getBroadcast(context, 0, new Intent("notify_prev"), 0);
        PendingIntent pendingIntentPlay = PendingIntent.getBroadcast(context, 0, new Intent("notify_play"), 0);
        PendingIntent pendingIntentNext = PendingIntent.getBroadcast(context, 0, new Intent("notify_next"), 0);
        PendingIntent pendingIntentClose = PendingIntent.getBroadcast(context, 0, new Intent("notify_close"), 0);
        PendingIntent contentPendingIntent;
        // With the swipe preference on, a content tap broadcasts to notifyReceiver; otherwise it
        // opens MainActivity in single-top mode with the now-playing action.
        if (AppPreferences.isSwipeEnabled(this)) {
            contentPendingIntent = PendingIntent.getBroadcast(context, 0, new Intent("open_from_notification"), PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent contentIntent = new Intent(context, MainActivity.class);
            contentIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            contentIntent.setAction("open_now_playing_local");
            contentPendingIntent = PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        new AlbumArtTask(new MediaNotificationBuilder(this, context, albumPhoto, songname, artistname,
                contentPendingIntent, action, pendingIntentPrev, pendingIntentPlay, pendingIntentNext, pendingIntentClose))
                .execute(playlist.get(currentIndex).getSongpath());
    }

    /**
     * Builds the identity order 0..n-1 and permutes it; for four songs the result might be [2, 0,
     * 3, 1]. shufflePosition is reset, so the next shuffled completion reads slot 0.
     */
    public void shufflePlaylist() {
        shuffleOrder.clear();
        for (int i = 0; i < playlist.size(); i++) {
            shuffleOrder.add(i);
        }
        Collections.shuffle(shuffleOrder);
        shufflePosition = 0;
    }

    public void setCurrentIndex(int number) {
        this.currentIndex = number;
    }

    /**
     * path must be the song at currentIndex, because the notification, the error toast and the
     * session metadata all read playlist at currentIndex. A previous metadata task is cancelled
     * first so only the newest one runs. When setDataSource and prepareAsync succeed, the method
     * returns and onPrepared starts playback; on failure a toast is shown and fadeInVolume runs.
     */
    public void playSong(String path) {
        handler.removeCallbacks(progressUpdater);
        try {
            // reset can throw when the player is in an unusable state; that error is ignored so
            // loading the new source still proceeds.
            mediaPlayer.reset();
        } catch (Exception e) {
        }
        try {
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_song_info"));
            if (metadataTask != null) {
                metadataTask.cancel(true);
            }
            metadataTask = new SongInfoUpdateTask(this);
            metadataTask.execute();
            showNotification(this, "Playing");
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                updateSessionMetadata();
                return;
            } catch (IOException e) {
                ToastUtils.showShortToast(getApplicationContext(), getString(R.string.dx));
                e.printStackTrace();
            } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                e.printStackTrace();
                ToastUtils.showShortToast(this, getString(R.string.ba) + " " +
                        playlist.get(currentIndex).getNameSong());
            }
            fadeInVolume();
        } catch (IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * currentIndex is passed as the task argument when this runs, so a later index change does not
     * alter which entry this task receives.
     */
    private void updateSessionMetadata() {
        new MediaMetadataTask(this, playlist, mediaSession).execute(currentIndex);
    }

    /**
     * The actions advertised to controllers are play, pause, play/pause and skip next and
     * previous; stop and seek are not offered.
     */
    private long getPlaybackActions() {
        return PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
    }

    final void updatePlaybackState(int state) {
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        stateBuilder.setActions(getPlaybackActions());
        // The position is reported as unknown with speed 0, so controllers get no progress from
        // the session.
        stateBuilder.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0);
        mediaSession.setPlaybackState(stateBuilder.build());
    }

    private MediaSessionCompat.Callback sessionCallback = new MediaSessionCallback(this);

    /**
     * Asks for lasting focus on the music stream; later focus changes arrive at
     * onAudioFocusChange. Returns true only when the request is granted.
     */
    final boolean requestAudioFocus() {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = am.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public MediaPlayer getPlayer() {
        return mediaPlayer;
    }

    public ArrayList<SongEntity> getPlaylist() {
        return playlist;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void stopForegroundService() {
        stopForeground(true);
    }

    public Equalizer getEqualizer() {
        return equalizer;
    }

    public BassBoost getBassBoost() {
        return bassBoost;
    }

    public Virtualizer getVirtualizer() {
        return virtualizer;
    }

    /**
     * After onDestroy the player is null; initEffects then builds a fresh, unprepared player, so
     * this returns false instead of throwing.
     */
    public boolean isPlaying() {
        if (mediaPlayer == null) {
            initEffects();
        }
        return mediaPlayer.isPlaying();
    }

    /**
     * When playing, it fades out and pauses, posts the pause event and shows "Pause". Otherwise it
     * starts with a fade-in and shows "Playing". One second later, the progress updates are
     * matched to the actual player state.
     */
    public void togglePlayPause() {
        try {
            if (mediaPlayer.isPlaying()) {
                if (mediaPlayer == null) return;
                fadeOutAndPause();
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_pause_song"));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                handler.post(progressUpdater);
                            } else {
                                handler.removeCallbacks(progressUpdater);
                            }
                        }
                    }
                }, 1000);
                showNotification(this, "Pause");
            } else {
                if (mediaPlayer == null) return;
                startWithFadeIn(false);
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_play_song"));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(progressUpdater);
                    }
                }, 1000);
                showNotification(this, "Playing");
            }
        } catch (IllegalStateException e) {
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the context with the chosen language, so getString here, as in the toasts in
        // playSong, returns localized text.
        super.attachBaseContext(LocaleHelper.applyCurrentLanguage(base));
    }

    /**
     * Only starts fadeOutTimer while playing; if the timer cannot start, the player is muted and
     * paused at once.
     */
    final void fadeOutAndPause() {
        if (mediaPlayer.isPlaying()) {
            try {
                fadeOutTimer.start();
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer.setVolume(0f, 0f);
                mediaPlayer.pause();
            }
        }
    }

    /**
     * Pauses at once with no fade. The notification is skipped when currentIndex is -1, because
     * showNotification would index the playlist with it.
     */
    final void pausePlayback() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_pause_song"));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        handler.post(progressUpdater);
                    } else {
                        handler.removeCallbacks(progressUpdater);
                    }
                }
            }
        }, 1000);
        if (currentIndex != -1) {
            showNotification(this, "Pause");
        }
    }

    /**
     * Does nothing on an empty playlist. Each call builds a new timer with its own one-element
     * gain array, which starts at 1.
     */
    public void fadeInVolume() {
        if (playlist.size() > 0) {
            float[] currentGain = {1f};
            new FadeOutNextTimer(this, 300L, 30L, currentGain).start();
        }
    }

    /**
     * Does nothing on an empty playlist. Each call builds its own timer and gain array, starting
     * at 1, like fadeInVolume.
     */
    public void fadeOutVolume() {
        if (playlist.size() > 0) {
            float[] currentGain = {1f};
            new FadeOutPreviousTimer(this, 300L, 30L, currentGain).start();
        }
    }
}
