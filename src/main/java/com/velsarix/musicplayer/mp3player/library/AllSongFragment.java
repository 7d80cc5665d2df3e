/*
 * Lists every song in a vertical list with a sort spinner and a shuffle-play button. loadData
 * builds the spinner and an AllSongAdapter over the shared songs list, then selects the saved
 * filter type. loadSongs runs a SongListLoadTask for a given type with AllSongListener as its
 * callback. Between onStart and onStop the fragment hears ad-state changes and EventBus commands
 * that add, delete or retag songs or change playback, and it keeps the adapter's playing row and
 * ads in step.
 */
package com.velsarix.musicplayer.mp3player.library;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.adapter2.AllSongAdapter;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.Analytics;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.SwipePrefs;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.rating.BaseFragment;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.user.AdsManager;
import com.velsarix.musicplayer.mp3player.user.AdsStateListener;
import com.velsarix.musicplayer.mp3player.view.customview.DataReloadSpinner;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Random;

import ui.recycler.item.anim.ListItemAnimator;

public class AllSongFragment extends BaseFragment implements AdsStateListener {
    private RecyclerView recyclerView;
    TextView emptyText;
    DataReloadSpinner reloadSpinner;
    private ImageButton spinnerButton;
    private TextView shuffleText;
    ProgressWheel progressWheel;

    AllSongAdapter adapter;
    /**
     * Shared by reference with AllSongAdapter and changed in place by the event handler, so every
     * change shows only after the adapter is notified.
     */
    ArrayList<SongEntity> songs = new ArrayList<>();
    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bz, container, false);
    }


    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.nl);
        emptyText = (TextView) view.findViewById(R.id.x9);
        reloadSpinner = (DataReloadSpinner) view.findViewById(R.id.uc);
        spinnerButton = (ImageButton) view.findViewById(R.id.he);
        shuffleText = (TextView) view.findViewById(R.id.hd);
        progressWheel = (ProgressWheel) view.findViewById(R.id.bi);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new ListItemAnimator());
        // Remove animations run for 300 ms under ListItemAnimator.
        recyclerView.getItemAnimator().setRemoveDuration(300);
        // Both views send clicks to this fragment's onClick, which tells them apart by reference.
        spinnerButton.setOnClickListener(this);
        shuffleText.setOnClickListener(this);
    }

    private void setupSpinner() {
        ArrayList<String> spinnerTitles = new ArrayList<>();
        spinnerTitles.add(getString(R.string.dt));
        spinnerTitles.add(getString(R.string.fa));
        spinnerTitles.add(getString(R.string.e8));
        spinnerTitles.add(getString(R.string.a));

        // The font is read from the app assets each time the spinner is built. The order of the
        // four titles sets the positions that the saved filter type later selects by index.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular_0.ttf");
        ArrayAdapter<String> spinnerAdapter = new SortSpinnerAdapter(this, context, android.R.layout.simple_spinner_item, spinnerTitles, font);
        spinnerAdapter.setDropDownViewResource(R.layout.e1);

        reloadSpinner.setAdapter(spinnerAdapter);
        reloadSpinner.setOnItemSelectedListener(new SortItemSelectedListener(this));
    }

    @Override
    protected void loadData() {
        // The progress wheel is shown only while the stored scan result is empty.
        if (AppPreferences.getScannedMusic(context).size() == 0) {
            progressWheel.setVisibility(View.VISIBLE);
        }
        setupSpinner();
        // The adapter is created here rather than in initViews, so it is null until loadData runs;
        // this is why onResume and several event branches check it first.
        adapter = new AllSongAdapter(context, songs);
        recyclerView.setAdapter(adapter);
        // Restores the last saved sort choice as a spinner position; this comes after setAdapter
        // so the index refers to the titles above.
        reloadSpinner.setSelection(AppPreferences.getAllSongsFilterType(context));
    }

    @Override
    public void onStart() {
        // The ads listener is added and removed in step with EventBus registration, so ad
        // callbacks and commands both stop reaching the fragment after onStop.
        AdsManager.getInstance().addListener(this);
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onStart();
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

    void loadSongs(int type) {
        // The thread-pool executor lets this load run alongside other AsyncTasks rather than queue
        // behind them on the default serial executor; the type is the task's single Integer
        // parameter.
        new SongListLoadTask(context, new AllSongListener(this))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{type});
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Redraws only the row at the adapter's playing position, so that row reflects
            // playback changes made while the fragment was paused.
            adapter.notifyItemChanged(adapter.getPlayingPosition());
        }
    }

    @Override
    public void onPause() {
        Log.e("AllSongFragment", "onPause: ");
        super.onPause();
    }

    @Override
    public void onAdsStateChanged(boolean isAdsEnable) {
        // When ads become enabled, the adapter's ad position is set to -1 and the whole list is
        // redrawn; a false value changes nothing.
        if (isAdsEnable) {
            adapter.setAdPosition(-1);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void getEventBus(EventBusEntity entity) {

        switch (entity.getCommand()) {
            case "com.velsarix.musicplayer.mp3player.on_detect_new_music": {
                // AddSongTask runs on the thread pool with the Context, and SpinnerRestorer
                // reselects the saved sort type through onComplete.
                new AddSongTask(new SpinnerRestorer(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Context[]{context});
                break;
            }
            case "com.velsarix.musicplayer.mp3player.on_update_state_ui":
            case "com.velsarix.musicplayer.mp3player.on_update_song_info": {
                // The list is redrawn at once, and 500 ms later PlayingStateRunnable marks the
                // adapter as playing if the service is playing by then.
                new Handler().postDelayed(new PlayingStateRunnable(this), 500);
                adapter.notifyDataSetChanged();
                break;
            }

            case "com.velsarix.musicplayer.mp3player.on_play_song": {
                if (adapter != null) {
                    adapter.setPlaying(true);
                }
                break;
            }
            case "com.velsarix.musicplayer.mp3player.on_pause_song": {
                if (adapter != null) {
                    adapter.setPlaying(false);
                }
                break;
            }

            case "com.velsarix.musicplayer.mp3player.on_delete_song_from_device": {
                // Removes only the first song whose id equals the command's song id and then
                // stops; an id not in the list leaves it unchanged.
                for (int i = 0; i < songs.size(); i++) {
                    if (songs.get(i).getIdSong().equals(entity.getSongId())) {
                        songs.remove(i);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            }

            case "com.velsarix.musicplayer.mp3player.on_music_tag_changed": {
                SongEntity songEntity = entity.getSongEntity();
                // Unlike the other tasks here, SongRemoveTask runs on the default serial executor;
                // SpinnerRestoreCallback reselects the saved sort type through onComplete.
                new SongRemoveTask(songEntity, new SpinnerRestoreCallback(this)).execute(new Context[]{context});
                break;
            }

            case "com.velsarix.musicplayer.mp3player.on_update_ads_swipe": {
                if (adapter != null) {
                    adapter.updateAds();
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The arrow button only opens the sort spinner's dropdown.
        if (view == spinnerButton) {
            reloadSpinner.performClick();
        } else if (view == shuffleText) {
            MediaStoreHelper.disableViewTemporarily(handler, shuffleText, 800);
            if (songs.size() != 0) {
                // The shuffle command is posted only while shuffle is off; when shuffle is already
                // on, the playlist is shuffled after playback starts below.
                if (!AppPreferences.isShuffleEnabled(context)) {
                    EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_play_list_shuffle"));
                }

                // Picks a start index in [0, songs.size()), so with 10 songs it is 0 to 9; the
                // empty case was ruled out above, which matters because nextInt(0) throws.
                int shuffleIndex = new Random().nextInt(songs.size());
                PlayMusicLocalService service = PlayMusicLocalService.getInstance();
                // The service's playlist is cleared and refilled with these songs in their current
                // order, and playlist listeners are told before the index is set and playback
                // begins.
                service.getPlaylist().clear();
                service.getPlaylist().addAll(songs);
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_current_playlist"));

                service.setCurrentIndex(shuffleIndex);
                // Plays the song at the index just set; because shufflePlaylist runs only
                // afterwards, the randomly chosen song is the one that starts.
                service.playSong(service.getPlaylist().get(service.getCurrentIndex()).getSongpath());
                if (AppPreferences.isShuffleEnabled(context))
                {
                    service.shufflePlaylist();
                }

                AnalyticsTracker.getInstance(context).sendEvent(context,"Main Screen","Main Screen","Click Play Song");

                // The play counter is stored as a string: an empty value starts it at "1",
                // otherwise it is parsed and incremented, so "4" becomes "5", and the stored value
                // is then logged to Analytics.
                String total = SwipePrefs.getString(context, "total_play_song_in_app");
                if (total.equals(""))
                {
                    SwipePrefs.setString(context,"total_play_song_in_app","1");
                }
                else
                {
                    SwipePrefs.setString(context,"total_play_song_in_app", Integer.parseInt(total)+1+"");
                }
                Analytics.getInstance(context).logEvent("total_play_song_in_app", SwipePrefs.getString(context, "total_play_song_in_app"));

            } else {
                // With no songs, only a short toast is shown and playback is left untouched.
                ToastUtils.showShortToast(context, getString(R.string.ef));
            }
        }
    }
}
