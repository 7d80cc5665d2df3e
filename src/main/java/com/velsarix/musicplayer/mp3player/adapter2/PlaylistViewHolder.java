/*
 * Caches the name, count, menu button and icon of a playlist-screen row for PlaylistAdapter. A tap
 * on the row goes to PlaylistClickListener, and a tap on the menu button goes to
 * PlaylistMoreClickListener. PlaylistClickListener reads the playlists, the Favorites entry, the
 * context and the listener through this holder's adapter.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;

class PlaylistViewHolder extends RecyclerView.ViewHolder {

    final PlaylistAdapter adapter;
    TextView name;
    TextView count;
    ImageButton menuButton;
    ImageView icon;

    PlaylistViewHolder(PlaylistAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.name = (TextView) itemView.findViewById(R.id.a0r);
        this.count = (TextView) itemView.findViewById(R.id.a0s);
        this.menuButton = (ImageButton) itemView.findViewById(R.id.hv);
        this.icon = (ImageView) itemView.findViewById(R.id.jj);
        itemView.setOnClickListener(new PlaylistClickListener(this, adapter));
        // The adapter hides this button on the create-playlist row, so it can only be tapped on
        // Favorites and the user playlists.
        menuButton.setOnClickListener(new PlaylistMoreClickListener(this, adapter));
    }
}
