/*
 * Lists songs with a 1-based track number, title, artist and formatted duration, using the same
 * row layout as PlaylistSongAdapter. SongViewHolder and its click listener read the songs list and
 * context through this adapter, and a tap turns the whole list into the player's queue.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.TimeUtils;

import java.util.ArrayList;

public class SongAdapter extends RecyclerView.Adapter<SongViewHolder> {

    Context context;
    ArrayList<SongEntity> songs;

    public SongAdapter(Context context, ArrayList<SongEntity> songs) {
        this.context = context;
        this.songs = songs;
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.b6, parent, false));
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        SongEntity song = songs.get(position);
        // Numbered from the row position, so position 0 shows "1." whatever the song is.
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
