/*
 * Shows the options popup for one playlist, with edit, rename, delete and cancel entries, and logs
 * each action to analytics. The constructor stores a local PlaylistEntity and hides rename and
 * delete for the playlist named Favorites. Edit posts an EventBus command carrying the playlist.
 * Rename and delete dismiss the popup and open their dialogs, choosing the local playlist when it
 * is set and the online one otherwise. Cancel only logs and dismisses.
 */
package com.velsarix.musicplayer.mp3player.view.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.PlaylistEntity;
import com.velsarix.musicplayer.mp3player.entity.PlaylistOnlineEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.view.dialog.DeletePlaylistDialog;
import com.velsarix.musicplayer.mp3player.view.dialog.RenamePlaylistDialog;

import org.greenrobot.eventbus.EventBus;

public class PlaylistMoreOptionsPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private TextView editButton;
    private TextView renameButton;
    private TextView deleteButton;
    private TextView cancelButton;
    private PlaylistEntity playlist = null;
    /**
     * This constructor leaves it null; each click handler falls back to it only when `playlist` is
     * null.
     */
    private PlaylistOnlineEntity onlinePlaylist = null;

    public PlaylistMoreOptionsPopup(Context context, PlaylistEntity playlist) {
        super();
        this.context = context;
        this.playlist = playlist;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dg, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // This call runs the override below, which uses `context`, so `context` has to be assigned
        // before it; with true it also logs the "Click Outside to Cancel" event while the popup is
        // being built.
        setOutsideTouchable(true);
        setAnimationStyle(R.style.ew);
        editButton = view.findViewById(R.id.a0v);
        renameButton = view.findViewById(R.id.a0w);
        deleteButton = view.findViewById(R.id.a0u);
        cancelButton = view.findViewById(R.id.a0t);
        editButton.setOnClickListener(this);
        renameButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        //prevent remove Favorites playlist
        if (this.playlist.getName().equals("Favorites")) {
            deleteButton.setVisibility(View.GONE);
            renameButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            renameButton.setVisibility(View.VISIBLE);
        }
        AnalyticsTracker.getInstance(this.context).
                sendEvent(this.context, "Detail Playlist Screen", "Playlist More Option Popup", "Show Playlist More Option Popup");
    }

    /**
     * Edit and cancel fall through to the dismiss at the end. Rename and delete dismiss first,
     * open their dialog and return. A click on any other view returns without dismissing.
     */
    @Override
    public void onClick(View view) {
        if (view == editButton) {
            AnalyticsTracker.getInstance(context).
                    sendEvent(context, "Detail Playlist Screen", "Playlist More Option Popup", "Click Edit Playlist");
            if (playlist != null)
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_edit_playlist", playlist));
            else
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_edit_playlist", onlinePlaylist));
        } else if (view == renameButton) {
            AnalyticsTracker.getInstance(context).
                    sendEvent(context, "Detail Playlist Screen", "Playlist More Option Popup", "Click Rename Playlist");
            dismiss();
            if (playlist != null)
                new RenamePlaylistDialog(context, playlist.getId(), playlist.getName(), 0).show();
            else
                new RenamePlaylistDialog(context, onlinePlaylist.getId(), onlinePlaylist.getName(), 1).show();
            return;
        } else if (view == deleteButton) {
            AnalyticsTracker.getInstance(context).
                    sendEvent(context, "Detail Playlist Screen", "Playlist More Option Popup", "Click Delete Playlist");
            dismiss();
            if (playlist != null)
                new DeletePlaylistDialog(context, playlist).show();
            else
                new DeletePlaylistDialog(context, onlinePlaylist).show();
            return;
        } else if (view == cancelButton) {
            AnalyticsTracker.getInstance(context).
                    sendEvent(context, "Detail Playlist Screen", "Playlist More Option Popup", "Click Cancel Popup");
        } else {
            return;
        }
        dismiss();
    }

    /**
     * Every call with true sends the outside-cancel analytics event, including the constructor's
     * own call, so the event marks setting the flag and not an actual tap outside the popup.
     */
    @Override
    public void setOutsideTouchable(boolean touchable) {
        super.setOutsideTouchable(touchable);
        if (touchable) {
            AnalyticsTracker.getInstance(context).
                    sendEvent(context, "Detail Playlist Screen", "Playlist More Option Popup", "Click Outside to Cancel");
        }
    }
}
