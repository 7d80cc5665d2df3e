/*
 * Lists songs with a check box per row so a subset can be picked. The checked state lives on each
 * SongEntity in the songs list. Binding copies it into the SmoothCheckBox, and the click and
 * check-change listeners wired by CheckableSongViewHolder write it back, so a caller holding the
 * same list reads the selection from it.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;

import java.util.ArrayList;

public class CheckableSongAdapter extends RecyclerView.Adapter<CheckableSongViewHolder> {

    private Context context;
    /**
     * Package-private so the listeners can reach it through the holder's adapter.
     */
    ArrayList<SongEntity> songs;

    public CheckableSongAdapter(Context context, ArrayList<SongEntity> songs) {
        this.context = context;
        this.songs = songs;
    }

    @Override
    public CheckableSongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CheckableSongViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.bt, parent, false));
    }

    @Override
    public void onBindViewHolder(CheckableSongViewHolder holder, int position) {
        SongEntity song = songs.get(position);
        holder.title.setText(song.getNameSong());
        holder.artist.setText(song.getNameArtist());
        // Set on every bind in both directions because a recycled holder still shows the previous
        // song's box. The second argument is false here, while the click path passes true.
        if (song.isChecked()) {
            holder.checkBox.setChecked(true, false);
        } else {
            holder.checkBox.setChecked(false, false);
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }
}
