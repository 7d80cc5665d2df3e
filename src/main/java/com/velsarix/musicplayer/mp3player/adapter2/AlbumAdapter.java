/*
 * Shows a list of AlbumEntity items in a RecyclerView, one inflated row per album. Each bind reads
 * the album at that position from the list passed in, loads its art into the holder's cover with
 * Glide, and fills the title and artist text. The adapter hands itself to every AlbumViewHolder it
 * creates.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.AlbumEntity;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumViewHolder> {

    Context context;
    /**
     * Held by reference rather than copied, so changes to the caller's list appear only after the
     * caller notifies the adapter.
     */
    ArrayList<AlbumEntity> albums;

    public AlbumAdapter(Context context, ArrayList<AlbumEntity> albums) {
        this.context = context;
        this.albums = albums;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.ad, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        AlbumEntity album = albums.get(position);
        // The default album image serves both while the art loads and when the load fails, so a
        // recycled row shows it instead of the previous album's cover.
        Glide.with(context).load(album.getAlbArt()).asBitmap().placeholder(R.drawable.img_default_album)
                .error(R.drawable.img_default_album).into(holder.cover);
        holder.title.setText(album.getNameAlbum());
        holder.subtitle.setText(album.getAlbArtist());
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }
}
