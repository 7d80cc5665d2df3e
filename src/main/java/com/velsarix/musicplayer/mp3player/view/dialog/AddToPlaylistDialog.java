/*
 * Shows the user's playlists for one song and adds the song to whichever playlist is tapped, or
 * opens a CreatePlaylistDialog and adds the song to the new playlist afterwards. onCreate inflates
 * the layout, wires the list and the create button, then binds a PlaylistPickerAdapter that calls
 * back onPlaylistSelected. A new playlist comes back through onCreateResult, which schedules a
 * CreatePlaylistRunnable that reads context and songId from this dialog. Each outcome is reported
 * with toasts, analytics events and EventBus posts, and the dialog closes after both paths.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.adapter2.PlaylistPickerAdapter;
import com.velsarix.musicplayer.mp3player.adapter2.PlaylistSelectListener;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class AddToPlaylistDialog extends Dialog implements View.OnClickListener, PlaylistSelectListener, CreatePlaylistListener {

    Context context;
    /**
     * -1 marks that no song was given; both result paths check it and show an error toast instead
     * of writing to a playlist.
     */
    long songId = -1;
    private RecyclerView recyclerView;
    private TextView createButton;
    private CreatePlaylistDialog createDialog;

    public AddToPlaylistDialog(@NonNull Context context, long songId) {
        super(context);
        this.context = context;
        this.songId = songId;
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.nh);
        createButton = (TextView) findViewById(R.id.yo);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        createButton.setOnClickListener(this);
        // Closing by any route, including the dismiss() calls below, sends a dismiss analytics
        // event through this listener.
        setOnDismissListener(new AddToPlaylistDismissListener(this));
    }

    private void bindAdapter() {
        // The second adapter argument is null; taps reach this dialog through the
        // PlaylistSelectListener argument.
        PlaylistPickerAdapter adapter = new PlaylistPickerAdapter(AppPreferences.getPlaylistSorted(context),
                null,
                this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bc);
        AnalyticsTracker
				.getInstance(context).sendEvent(context,
						"Now Playing Screen", "Playlist Dialog",
						"Show Playlist Dialog");
        initViews();
        bindAdapter();
    }

    @Override
    public void onPlaylistSelected(long id) {
        if (songId != -1) {
            MediaStoreHelper.addSongToPlaylist(context, id, songId);
            String name = MediaStoreHelper.getPlaylistName(context, id);
            // A null name skips the toast, analytics and events, but the add call above has
            // already run.
            if (name != null) {
                ToastUtils.showShortToast(context, context.getString(R.string.hh) + " " + name);
                AnalyticsTracker.getInstance(context).sendEventWithLabel(context,
                        "Now Playing Screen", "Playlist Dialog", "Add Exists Playlist", name);
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_add_song_to_playlist_from_nowplaying"));
                // Only a playlist named exactly "Favorites" gets the extra favorites event, which
                // also carries the song id.
                if (name.equals("Favorites"))
                    EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_added_song_to_favorites", songId));
            }
        } else {
            ToastUtils.showShortToast(context, context.getResources().getString(R.string.ch));
        }
        dismiss();

    }

    @Override
    public void onClick(View v) {
        if (v == createButton) {
            // Mode 0 asks the create dialog for a local playlist, and it is the only mode
            // onCreateResult acts on.
            createDialog = new CreatePlaylistDialog(context, this, 0);
            createDialog.show();
        }
    }

    @Override
    public void onCreateResult(int mode, String name) {
        if (songId != -1) {
            if (mode == 0) {
                // The add is deferred by 200 ms on a Handler bound to the current thread's looper;
                // the runnable looks the new playlist up by name when it runs, reading the song id
                // from this dialog's field at that time.
                new Handler().postDelayed(new CreatePlaylistRunnable(this, name), 200);
            }
        } else {
            ToastUtils.showShortToast(context, context.getResources().getString(R.string.ch));
        }
        // Both dialogs close here, so the runnable later runs with this dialog already dismissed.
        createDialog.dismiss();
        dismiss();
    }

}
