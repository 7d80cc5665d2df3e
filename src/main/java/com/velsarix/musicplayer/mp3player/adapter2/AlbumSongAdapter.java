/*
 * Shows an album's songs in a RecyclerView, one row per song with a 1-based track number, title,
 * artist and formatted duration. onCreateViewHolder and onBindViewHolder hand off to
 * createSongHolder and bindSongHolder. The row listeners read the songs list and context back
 * through the adapter.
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

public class AlbumSongAdapter extends RecyclerView.Adapter {

    /**
     * Read by the click listener, which copies this list into the playback playlist, so its order
     * decides what plays next. The constructor stores the caller's list reference.
     */
    ArrayList<SongEntity> songs;
    Context context;

    public AlbumSongAdapter(Context context, ArrayList<SongEntity> songs) {
        this.context = context;
        this.songs = songs;
    }

    public AlbumSongViewHolder createSongHolder(ViewGroup parent, int viewType) {
        return new AlbumSongViewHolder(this, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.b6, parent, false));
    }

    public void bindSongHolder(AlbumSongViewHolder holder, int position) {
        SongEntity songEntity = songs.get(position);
        // The number comes from the row position, not from the song, so the first row reads "1.".
        holder.trackNumberView.setText((position + 1) + ".");
        holder.titleView.setText(songEntity.getNameSong());
        holder.artistView.setText(songEntity.getNameArtist());
        // longValue is called on the song's duration, so a song with a null duration would throw
        // here.
        holder.durationView.setText(TimeUtils.formatDuration(songEntity.getDurationSong().longValue()));
    }


    @Override
    public int getItemCount() {
        return this.songs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSongHolder((AlbumSongViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSongHolder(parent, viewType);
    }
}
