package com.velsarix.musicplayer.mp3player.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.TimeUtils;

import java.util.ArrayList;

/**
 * Song rows for one list. A click hands this whole list to the player, so row order is playback
 * order.
 */
public class SongAdapter2 extends RecyclerView.Adapter {

    ArrayList<SongEntity> songs;
    Context context;

    public SongAdapter2(Context context, ArrayList<SongEntity> songs) {
        this.context = context;
        this.songs = songs;
    }

    public SongViewHolder3 createSongHolder(ViewGroup parent, int viewType) {
        return new SongViewHolder3(this, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.b6, parent, false));
    }

    public void bindSongHolder(SongViewHolder3 songViewHolder3, int position) {
        SongEntity songEntity = songs.get(position);
        // Track numbers are 1-based: position 0 shows "1.".
        songViewHolder3.trackNumberView.setText((position + 1) + ".");
        songViewHolder3.titleView.setText(songEntity.getNameSong());
        songViewHolder3.artistView.setText(songEntity.getNameArtist());
        // The duration is unboxed here, so a null duration throws.
        songViewHolder3.durationView.setText(TimeUtils.formatDuration(songEntity.getDurationSong().longValue()));
    }


    @Override
    public int getItemCount() {
        return this.songs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSongHolder((SongViewHolder3) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSongHolder(parent, viewType);
    }
}
