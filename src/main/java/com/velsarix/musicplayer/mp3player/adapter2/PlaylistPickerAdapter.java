/*
 * Lists playlists to choose from, each name shown next to an unchecked checkbox. It serves one of
 * two sources: the local playlists when that list is non-null, otherwise the online playlists.
 * getItemCount, binding and the checked listener all use this same test. Checking a row's box
 * passes that playlist's id to the listener given at construction.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.PlaylistEntity;
import com.velsarix.musicplayer.mp3player.entity.PlaylistOnlineEntity;

import java.util.ArrayList;

public class PlaylistPickerAdapter extends RecyclerView.Adapter {

    /**
     * When this is null, onlinePlaylists must be non-null, or getItemCount and binding throw a
     * NullPointerException.
     */
    ArrayList<PlaylistEntity> playlists;
    ArrayList<PlaylistOnlineEntity> onlinePlaylists;
    PlaylistSelectListener listener;

    public PlaylistPickerAdapter(ArrayList<PlaylistEntity> playlists, ArrayList<PlaylistOnlineEntity> onlinePlaylists, PlaylistSelectListener listener) {

        this.playlists = playlists;
        this.onlinePlaylists = onlinePlaylists;
        this.listener = listener;

    }

    public PlaylistPickerViewHolder createPlaylistHolder(ViewGroup parent, int viewType) {
        return new PlaylistPickerViewHolder(this, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ak, parent, false));
    }

    public void bindPlaylistHolder(PlaylistPickerViewHolder holder, int position) {
        if (playlists != null) {
            PlaylistEntity playlistEntity = playlists.get(position);
            holder.nameView.setText(playlistEntity.getName());
        } else {
            PlaylistOnlineEntity playlistOnlineEntity = onlinePlaylists.get(position);
            holder.nameView.setText(playlistOnlineEntity.getName());
        }

        // Each bind clears the box, because a recycled holder would otherwise show the previous
        // row's tick. Unchecking never reaches listener.onPlaylistSelected, since the checked
        // listener acts only on true.
        holder.checkBox.setChecked(false,false);

    }

    @Override
    public int getItemCount() {
        return playlists == null ? onlinePlaylists.size()
                :
                playlists.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPlaylistHolder((PlaylistPickerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlaylistHolder(parent, viewType);
    }
}
