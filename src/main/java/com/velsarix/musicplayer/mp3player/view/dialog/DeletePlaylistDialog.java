/*
 * Asks the user to confirm deleting one playlist, either a local PlaylistEntity or a
 * PlaylistOnlineEntity, and on Delete posts an EventBus event carrying it; the deletion itself is
 * left to whoever receives the event. Each constructor sets one of the two playlist fields, and
 * bindTitle and onClick choose their branch by testing the local one for null. Showing the dialog,
 * button taps, back presses and outside-touch setup each send an analytics event.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.PlaylistEntity;
import com.velsarix.musicplayer.mp3player.entity.PlaylistOnlineEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;

import org.greenrobot.eventbus.EventBus;

public class DeletePlaylistDialog extends Dialog implements View.OnClickListener {

    /**
     * Package-visible so that DeletePlaylistKeyListener can read it for its analytics call.
     */
    Context context;
    private Button deleteButton;
    private Button cancelButton;
    private TextView titleView;
    private PlaylistEntity playlist;
    private PlaylistOnlineEntity onlinePlaylist;

    public DeletePlaylistDialog(@NonNull Context context, PlaylistEntity playlist) {
        super(context);
        this.context = context;
        this.playlist = playlist;
    }

    public DeletePlaylistDialog(@NonNull Context context, PlaylistOnlineEntity onlinePlaylist) {
        super(context);
        this.context = context;
        this.onlinePlaylist = onlinePlaylist;
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.yt);
        deleteButton = (Button) findViewById(R.id.c2);
        cancelButton = (Button) findViewById(R.id.c1);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // Back-key presses go to DeletePlaylistKeyListener, which logs the press and dismisses the
        // dialog.
        setOnKeyListener(new DeletePlaylistKeyListener(this));
    }

    private void bindTitle() {
        if (playlist != null) {
            // The title is the prefix string, a space, the playlist name and the suffix string,
            // joined with no further spacing.
            titleView.setText(new StringBuilder().append(context.getString(R.string.bz)).append(" ").append(playlist.getName()).append(context.getString(R.string.he)).toString());
        } else {
            titleView.setText(new StringBuilder().append(context.getString(R.string.bz)).append(" ").append(onlinePlaylist.getName()).append(context.getString(R.string.he)).toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bg);
		AnalyticsTracker.getInstance(context).sendEvent(
				context, "Detail Playlist Screen",
				"Delete Playlist Dialog", "Show Delete Playlist Dialog");
        bindViews();
        bindTitle();
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
			AnalyticsTracker.getInstance(context).sendEvent(context,
					"Detail Playlist Screen",
					"Delete Playlist Dialog", "Click Cancel");
        } else if (v == deleteButton) {
			AnalyticsTracker.getInstance(context).sendEvent(context,
					"Detail Playlist Screen",
					"Delete Playlist Dialog", "Click Delete");
            // A null local playlist means the dialog was built with the online constructor.
            if (playlist != null) {
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_delete_playlist", playlist));
            } else {
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_delete_online_playlist", onlinePlaylist));
            }

        } else {
            // Taps on any other view leave the dialog open; cancel and delete both fall through to
            // dismiss.
            return;
        }
        dismiss();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // The analytics event fires from the setter itself, when a caller passes true.
        if (cancel) {
			AnalyticsTracker.getInstance(context).sendEvent(context,
					"Detail Playlist Screen",
					"Delete Playlist Dialog", "Click Outside");
        }
    }
}
