/*
 * Shows a list of artists in a RecyclerView and fills only each row's name. Creation and binding
 * go through createArtistHolder and bindArtistHolder. The artists list and context sit in package
 * fields that the row listeners read back, to find the tapped artist and to send analytics events.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.ArtistEntity;

import java.util.ArrayList;

public class ArtistAdapter extends RecyclerView.Adapter {

    /**
     * The click listener indexes this list by the tapped layout position, so the rows and this
     * list must stay in the same order.
     */
    ArrayList<ArtistEntity> artists;
    Context context;

    public ArtistAdapter(Context context, ArrayList<ArtistEntity> artists) {
        this.context = context;
        this.artists = artists;
    }

    public ArtistViewHolder createArtistHolder(ViewGroup parent, int viewType) {
        return new ArtistViewHolder(this, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ah, parent, false));
    }

    public void bindArtistHolder(ArtistViewHolder holder, int position) {
        ArtistEntity artistEntity = artists.get(position);
        // Only the name is bound; the holder's image view keeps whatever the layout gives it.
        holder.artistName.setText(artistEntity.getNameArtist());
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindArtistHolder((ArtistViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createArtistHolder(parent, viewType);
    }
}
