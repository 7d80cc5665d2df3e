/*
 * Lets the user rename a playlist, enabling OK only for a non-empty name that differs from the
 * original. On OK, type 0 renames through MediaStoreHelper.renamePlaylist, rewrites the matching
 * entry in the saved sorted playlist list and posts a rename event. Any other type renames an
 * online playlist and posts a different event. Showing the dialog and pressing OK, cancel, outside
 * or back are each logged to analytics.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.PlaylistEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class RenamePlaylistDialog extends Dialog implements TextWatcher, View.OnClickListener {
    /**
     * Must be non-null: it fills the field, places the cursor, gates OK and finds the saved entry.
     */
    private String originalName;
    Context context;
    private Button okButton;
    private Button cancelButton;
    private EditText nameInput;
    /**
     * 0 selects the local playlist path in onClick; every other value takes the online path.
     */
    private int playlistType;
    private long playlistId;

    public RenamePlaylistDialog(@NonNull Context context, long playlistId, String name, int type) {
        super(context);
        this.context = context;
        this.originalName = name;
        this.playlistId = playlistId;
        this.playlistType = type;
    }

    private void bindData() {
        this.nameInput.setText(this.originalName);
        this.nameInput.setSelection(this.originalName.length());
    }

    private void initViews() {
        this.nameInput = (EditText) this.findViewById(R.id.yt);
        this.okButton = (Button) this.findViewById(R.id.c2);
        this.cancelButton = (Button) this.findViewById(R.id.c1);
        this.okButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.nameInput.addTextChangedListener(this);
        // Back-key handling and its analytics event live in RenamePlaylistKeyListener.
        this.setOnKeyListener(new RenamePlaylistKeyListener(this));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(1);
        // 16 is SOFT_INPUT_ADJUST_RESIZE, so the window resizes when the keyboard opens.
        this.getWindow().setSoftInputMode(16);
        this.setContentView(R.layout.bj);
        AnalyticsTracker.getInstance(this.context).sendEvent(this.context, "Detail Playlist Screen", "Rename Playlist Dialog", "Show Rename Playlist Dialog");
        this.initViews();
        // bindData runs after the text listener is attached, so its setText triggers
        // afterTextChanged, which disables OK because the text equals the original name.
        this.bindData();
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // With an original name of "Rock", either "Rock" or "" disables OK and "Rock 2" enables
        // it; whitespace-only text counts as non-empty.
        if (this.nameInput.getText().length() > 0 && !this.nameInput.getText().toString().equals(this.originalName)) {
            this.okButton.setEnabled(true);
        } else {
            this.okButton.setEnabled(false);
        }

    }

    /**
     * Logs "Click Outside" whenever this is called with true, not when an outside tap actually
     * happens.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel) {
            AnalyticsTracker.getInstance(this.context).sendEvent(this.context, "Detail Playlist Screen", "Rename Playlist Dialog", "Click Outside");
        }

    }

    public void onClick(View v) {
        EventBusEntity event;
        if (v == this.okButton) {
            AnalyticsTracker.getInstance(this.context).sendEventWithLabel(this.context, "Detail Playlist Screen", "Rename Playlist Dialog", "Click Rename", this.nameInput.getText().toString());
            if (this.playlistType == 0) {
                MediaStoreHelper.renamePlaylist(this.context, this.playlistId, this.nameInput.getText().toString());
                // The field can still be read after dismiss, so the new name used below is intact.
                this.dismiss();
                ArrayList<PlaylistEntity> playlistEntities = AppPreferences.getPlaylistSorted(this.context);
                Iterator iterator = playlistEntities.iterator();

                // Only the first entry whose name equals the old name is renamed; with no match,
                // the list is saved back unchanged.
                while (iterator.hasNext()) {
                    PlaylistEntity savedPlaylist = (PlaylistEntity) iterator.next();
                    if (savedPlaylist.getName().equals(this.originalName)) {
                        savedPlaylist.setName(this.nameInput.getText().toString());
                        break;
                    }
                }

                AppPreferences.setPlaylistSorted(this.context, playlistEntities);
                event = new EventBusEntity("com.velsarix.musicplayer.mp3player.on_rename_playlist");
                // Subscribers on the default EventBus receive this action string once the local
                // rename and list update are done.
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            } else {
                // The id is narrowed to int, so values outside the int range wrap.
                MediaStoreHelper.renameOnlinePlaylist(this.context, (int) this.playlistId, this.nameInput.getText().toString());
                this.dismiss();
                event = new EventBusEntity("com.velsarix.musicplayer.mp3player.on_rename_online_playlist");
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            }
        } else if (v == this.cancelButton) {
            AnalyticsTracker.getInstance(this.context).sendEvent(this.context, "Detail Playlist Screen", "Rename Playlist Dialog", "Click Cancel");
            this.dismiss();
        }

    }
}
