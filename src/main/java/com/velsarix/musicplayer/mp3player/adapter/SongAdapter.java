/*
 * Binds songs to rows showing title, artist, duration and a 1-based track number. It highlights
 * the row whose position equals the playing service's current index. That row swaps its duration
 * for an equalizer and stores its holder in currentHolder, so setEqualizerPlaying can start or
 * stop the bars later without a rebind. playbackStarted is a flag that SongClickListener sets and
 * isPlaybackStarted reads back.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.TimeUtils;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;

import java.util.ArrayList;

public class SongAdapter extends RecyclerView.Adapter<SongViewHolder> {

    Context context;
    private ArrayList<SongEntity> songs;

    /**
     * Only records state; the adapter's own binding never reads it.
     */
    boolean playbackStarted;

    public SongAdapter(Context context, ArrayList<SongEntity> songs) {
        this.context = context;
        this.songs = songs;
    }

    // current equalizer holder
    private SongViewHolder currentHolder = null;

    @NonNull
    @Override
    public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dc, parent, false);
        return new SongViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull SongViewHolder holder, int position) {
        SongEntity entity = songs.get(position);

        holder.titleText.setText(entity.getNameSong());
        holder.artistText.setText(entity.getNameArtist());
        holder.durationText.setText(TimeUtils.formatDuration(entity.getDurationSong()));
        // Position 0 shows as "1.".
        holder.trackNumberText.setText((position + 1) + ".");

        // With no service instance, no row is highlighted.
        if (PlayMusicLocalService.getInstance() != null && PlayMusicLocalService.getInstance().getCurrentIndex() == position) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.az));
            holder.titleText.setSelected(true);
            holder.artistText.setSelected(true);
            holder.durationText.setVisibility(View.GONE);
            holder.equalizerView.setVisibility(View.VISIBLE);
            // Bars are started only while the service is playing; otherwise the current row shows
            // the equalizer without starting it.
            if(PlayMusicLocalService.getInstance().isPlaying()) {
                holder.equalizerView.startBars();
            }

            // The most recently bound highlighted row replaces any earlier holder.
            currentHolder = holder;
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.fo));
            holder.titleText.setSelected(false);
            holder.artistText.setSelected(false);
            holder.equalizerView.setVisibility(View.GONE);
            holder.durationText.setVisibility(View.VISIBLE);
            // A recycled holder may carry running bars from an earlier current row, so they are
            // stopped here.
            if (holder.equalizerView.isRunning()) {
                holder.equalizerView.stopBars();
            }
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public void setPlaybackStarted(boolean playbackStarted) {
        this.playbackStarted = playbackStarted;
    }

    public boolean isPlaybackStarted() {
        return this.playbackStarted;
    }

    /**
     * Does nothing until some row has been bound as the current one.
     */
    public void setEqualizerPlaying(boolean isPlaying) {
        if (currentHolder != null) {
            if (isPlaying) {
                currentHolder.equalizerView.startBars();
            } else {
                currentHolder.equalizerView.stopBars();
            }
        }
    }

}
