/*
 * Lists the songs of one playlist with a 1-based track number, title, artist and formatted
 * duration, using the same row layout as SongAdapter. The adapter keeps the PlaylistEntity only so
 * PlaylistSongClickListener can post its id when a song is played.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.PlaylistEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.TimeUtils;

import java.util.ArrayList;

public class PlaylistSongAdapter extends RecyclerView.Adapter<PlaylistSongViewHolder> {

    Context context;
    /**
     * When a row is tapped, this list, in this order, becomes the player's queue.
     */
    ArrayList<SongEntity> songs;
    PlaylistEntity playlist;

    public PlaylistSongAdapter(Context context, ArrayList<SongEntity> songs, PlaylistEntity playlist) {
        this.context = context;
        this.songs = songs;
        this.playlist = playlist;
    }

    @Override
    public PlaylistSongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaylistSongViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.b6, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaylistSongViewHolder holder, int position) {
        SongEntity song = songs.get(position);
        // The number comes from the row position, not from the song, so it follows list order. For
        // example, position 0 shows "1.".
        holder.trackNumber.setText((position + 1) + ".");
        holder.title.setText(song.getNameSong());
        holder.artist.setText(song.getNameArtist());
        holder.duration.setText(TimeUtils.formatDuration(song.getDurationSong()));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }
}
