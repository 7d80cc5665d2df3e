/*
 * Builds the playlist screen, where two fixed rows come before the user playlists. Because of
 * this, getItemCount, getItemViewType, onBindViewHolder and PlaylistClickListener all share the
 * same offset of two. The Favorites playlist is looked up by name once in the constructor and kept
 * for binding and clicks, while each playlist's song count is fetched from MediaStoreHelper again
 * on every bind.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.PlaylistEntity;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.view.dialog.CreatePlaylistListener;

import java.util.ArrayList;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistViewHolder> {

    Context context;
    ArrayList<PlaylistEntity> playlists;
    /**
     * Passed on to CreatePlaylistDialog when the first row is tapped.
     */
    CreatePlaylistListener listener;
    PlaylistEntity favorites;

    public PlaylistAdapter(Context context, ArrayList<PlaylistEntity> playlists, CreatePlaylistListener listener) {
        this.context = context;
        this.playlists = playlists;
        this.listener = listener;
        // Resolved only here, so a Favorites playlist created later is not picked up until a new
        // adapter is built.
        favorites = MediaStoreHelper.getPlaylistById(this.context, MediaStoreHelper.getPlaylistIdByName(this.context.getContentResolver(), "Favorites"));
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaylistViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.df, parent, false));
    }

    // Position 0 is the "create playlist" item, 1 is Favorites, the rest are user playlists offset by 2
    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, int position) {
        // Holders are pooled by view type, so each holder only ever shows one kind of row. Type 2
        // rows never set the icon and keep the one from the layout.
        if (holder.getItemViewType() == 0) {
            holder.name.setText(context.getString(R.string.bw));
            holder.icon.setImageResource(R.drawable.img_create_playlist);
            holder.count.setVisibility(View.GONE);
            holder.menuButton.setVisibility(View.GONE);
        } else if (holder.getItemViewType() == 1) {
            // If favorites or the count query throws, the exception is only printed and the text
            // views keep what they held. Count and menu are still made visible.
            try {
                holder.name.setText(favorites.getName());
                holder.icon.setImageResource(R.drawable.img_default_favorites_playlist);
                holder.count.setText(MediaStoreHelper.getPlaylistSongs(context, favorites.getId()).size() + " " + context.getString(R.string.gm));
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.count.setVisibility(View.VISIBLE);
            holder.menuButton.setVisibility(View.VISIBLE);
        } else  {
            try {
                // Shifts past the two fixed rows. For example, with three playlists the list has
                // five rows, and position 4 binds playlists.get(2).
                PlaylistEntity playlist = playlists.get(position - 2);
                holder.name.setText(playlist.getName());
                holder.count.setText(MediaStoreHelper.getPlaylistSongs(context, playlist.getId()).size() + " " + context.getString(R.string.gm));
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.count.setVisibility(View.VISIBLE);
            holder.menuButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return playlists.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Must match the row mapping used in onBindViewHolder and PlaylistClickListener.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else {
            return 2;
        }
    }
}
