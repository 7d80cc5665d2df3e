/*
 * Shows the device's songs in a RecyclerView backed by a NativeAdAdapter, ordered by the stored
 * all-songs filter type (0 play count, 1 last play, 2 date added, 3 title). After inflation,
 * onFinishInflate finds the list and the empty label, and reloadAdapter must then build the
 * adapter. Attaching to the window registers the view with AdsManager and the default EventBus,
 * and the owner undoes both through unregisterEventBus. EventBus commands then refill, trim or
 * notify the same adapter in place rather than replacing it.
 */
package com.velsarix.musicplayer.mp3player.view.customview;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.adapter3.NativeAdAdapter;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.user.AdsManager;
import com.velsarix.musicplayer.mp3player.user.AdsStateListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

public class SwipeMusicLocalFilterListView extends RelativeLayout implements AdsStateListener {
    private Context context;
    private RecyclerView recyclerView;
    private TextView emptyView;
    NativeAdAdapter adapter ;
    public SwipeMusicLocalFilterListView(Context context) {
        super(context);
        this.context = context;
    }

    public SwipeMusicLocalFilterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public static SwipeMusicLocalFilterListView newInstance(Context context) {
        // Inflated without a parent, so the caller must add the returned view to a container
        // itself.
        return (SwipeMusicLocalFilterListView) LayoutInflater.from(context).inflate(R.layout.view_swipe_music_local_filter_list, null);
    }

    public void reloadAdapter() {
        // A filter value other than 0 to 3 keeps the previous adapter, which is still null on the
        // first call.
        switch (AppPreferences.getAllSongsFilterType(context)) {
            case 0:
                adapter = new NativeAdAdapter(context, AppPreferences.getAllSongsByPlayCount(context));
                break;
            case 1:
                adapter = new NativeAdAdapter(context, AppPreferences.getAllSongsByLastPlay(context));
                break;
            case 2:
                adapter = new NativeAdAdapter(context, MediaStoreHelper.getSongsByDateAdded(context));
                break;
            case 3:
                adapter = new NativeAdAdapter(context, MediaStoreHelper.getSongsByTitle(context));
                break;
        }
        recyclerView.setAdapter(adapter);
        // The empty label is shown only when the new adapter reports zero items.
        if (adapter.getItemCount() != 0) {
            emptyView.setVisibility(GONE);
        } else {
            emptyView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onAdsStateChanged(boolean adsEnabled) {
        // Ignored until reloadAdapter has built an adapter; the ad position is reset to -1 and
        // every row is redrawn.
        if (adsEnabled && adapter != null) {
            adapter.setAdPosition(-1);
            adapter.notifyDataSetChanged();
        }
    }

    public void unregisterEventBus() {
        AdsManager.getInstance().removeListener(this);
        try {
            // The isRegistered check means calling this twice, or before attaching, does not try
            // to unregister a view that is not registered.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException consumerNotSubscribedException) {
            consumerNotSubscribedException.printStackTrace();
        }
    }

    @Subscribe
    public void getEventBus(EventBusEntity eventBusEntity) {
        // Events that arrive before reloadAdapter has run are dropped.
        if(adapter == null){
            return;
        }
        switch (eventBusEntity.getCommand()) {
            case "com.velsarix.musicplayer.mp3player.on_detect_new_music":
                // The adapter's own list is cleared and refilled from the same four sources as
                // reloadAdapter, so the two switches must stay in step.
                adapter.getSongs().clear();
                switch (AppPreferences.getAllSongsFilterType(context)) {
                    case 0:
                        adapter.getSongs().addAll(AppPreferences.getAllSongsByPlayCount(context));
                        break;
                    case 1:
                        adapter.getSongs().addAll(AppPreferences.getAllSongsByLastPlay(context));
                        break;
                    case 2:
                        adapter.getSongs().addAll(MediaStoreHelper.getSongsByDateAdded(context));
                        break;
                    case 3:
                        adapter.getSongs().addAll(MediaStoreHelper.getSongsByTitle(context));
                        break;
                }
                // Removes the third child of the current holder's item layout, if one is present,
                // before all rows are redrawn.
                if (adapter.getCurrentHolder() != null && adapter.getCurrentHolder().getItemLayout().getChildAt(2) != null) {
                    adapter.getCurrentHolder().getItemLayout().removeViewAt(2);
                }
                adapter.notifyDataSetChanged();
                break;
            case "com.velsarix.musicplayer.mp3player.on_update_song_info":
                if (adapter.getCurrentHolder() != null && adapter.getCurrentHolder().getItemLayout().getChildAt(2) != null) {
                    adapter.getCurrentHolder().getItemLayout().removeViewAt(2);
                }
                Handler handler = new Handler();
                // new Handler() binds to the thread delivering the event, so FilterRunnable runs
                // on that thread 500 ms later, after the immediate redraw below.
                handler.postDelayed(new FilterRunnable(SwipeMusicLocalFilterListView.this), 500);
                adapter.notifyDataSetChanged();
                break;
            case "com.velsarix.musicplayer.mp3player.on_play_song":
                adapter.setEqualizerPlaying(true);
                break;
            case "com.velsarix.musicplayer.mp3player.on_pause_song":
                adapter.setEqualizerPlaying(false);
                break;
            case "com.velsarix.musicplayer.mp3player.on_delete_song_from_device":
                // Removes only the first song whose id matches; the break stops the loop before
                // the index shift from remove could skip an entry.
                for (int i = 0; i < adapter.getSongs().size(); i++) {
                    if (((SongEntity) adapter.getSongs().get(i)).getIdSong().equals(eventBusEntity.getSongId())) {
                        adapter.getSongs().remove(i);
                        // notifyItemRemoved updates only that row instead of redrawing the whole
                        // list.
                        adapter.notifyItemRemoved(i);
                        break;
                    }
                }
                break;
            case "com.velsarix.musicplayer.mp3player.on_update_filter_allsong_swipe":
                if (adapter != null) {
                    // Same in-place refill as the new-music case, driven by a change of filter.
                    adapter.getSongs().clear();
                    switch (AppPreferences.getAllSongsFilterType(context)) {
                        case 0:
                            adapter.getSongs().addAll(AppPreferences.getAllSongsByPlayCount(context));
                            break;
                        case 1:
                            adapter.getSongs().addAll(AppPreferences.getAllSongsByLastPlay(context));
                            break;
                        case 2:
                            adapter.getSongs().addAll(MediaStoreHelper.getSongsByDateAdded(context));
                            break;
                        case 3:
                            adapter.getSongs().addAll(MediaStoreHelper.getSongsByTitle(context));
                            break;
                    }
                    if (adapter.getCurrentHolder() != null && adapter.getCurrentHolder().getItemLayout().getChildAt(2) != null) {
                        adapter.getCurrentHolder().getItemLayout().removeViewAt(2);
                    }
                    adapter.notifyDataSetChanged();

                }
                break;
            case "com.velsarix.musicplayer.mp3player.on_update_ads_swipe":
                if (adapter != null){
                    adapter.loadAds();
                }
                break;
        }
    }

    public RecyclerView getRcvSwipeMusicFilterList() {
        return recyclerView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach; the isRegistered check keeps EventBus from throwing when the view
        // is attached again without being unregistered.
        AdsManager.getInstance().addListener(this);
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException consumerNotSubscribedException) {
            consumerNotSubscribedException.printStackTrace();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = (RecyclerView) findViewById(R.id.rcv_swipe_music_filter_list);
        emptyView = (TextView) findViewById(R.id.tv_empty_list);
        // Runs before reloadAdapter can be used, since that method needs recyclerView and
        // emptyView to be set.
        recyclerView.setLayoutManager(new ScrollCenterLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Declares that adapter changes do not alter the RecyclerView's own size, so item updates
        // need no full relayout.
        recyclerView.setHasFixedSize(true);
    }
}
