/*
 * Shows one category of search results, chosen once by type, in a RecyclerView. The constructor
 * takes all four result lists, but getItemCount and bindHolder read only the list that type
 * selects. createHolder picks the row layout and holder class from type, and bindHolder then
 * branches on the holder's class. Holders and their click listeners read context, handler, type
 * and listener straight from this adapter, so those fields are shared by every row.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.AlbumEntity;
import com.velsarix.musicplayer.mp3player.entity.ArtistEntity;
import com.velsarix.musicplayer.mp3player.entity.PlaylistEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter {
	Context context;
	/**
	 * One Handler shared by all rows and passed to MediaStoreHelper when a row is tapped; it is
	 * created on the constructing thread, which must have a Looper.
	 */
	Handler handler = new Handler();
	private ArrayList<SongEntity> songs;
	private ArrayList<AlbumEntity> albums;
	private ArrayList<ArtistEntity> artists;
	private ArrayList<PlaylistEntity> playlists;
	// 1 = songs, 2 = albums, 3 = artists, anything else = playlists
	int type;
	/**
	 * Receives the type and position from every row tap.
	 */
	ResultClickListener listener;

	public SearchResultAdapter(Context context, ArrayList<SongEntity> songs, ArrayList<AlbumEntity> albums,
							   ArrayList<ArtistEntity> artists, ArrayList<PlaylistEntity> playlists,
							   int type, ResultClickListener listener) {
		this.context = context;
		this.songs = songs;
		this.albums = albums;
		this.artists = artists;
		this.playlists = playlists;
		this.type = type;
		this.listener = listener;
	}

	/**
	 * Type 1 gets the song layout and SearchSongViewHolder. Every other type shares the generic layout
	 * with an image, a title and a subtitle.
	 */
	public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
		if (type != 1) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.du, parent, false);
			return new SearchResultViewHolder(this, view);
		}

		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ae, parent, false);
		return new SearchSongViewHolder(this, view);
	}

	/**
	 * Fills a recycled holder from the list for its type at position; position must be below
	 * getItemCount, which sizes that same list.
	 */
	public void bindHolder(BaseViewHolder holder, int position) {
		if (holder instanceof SearchSongViewHolder) {
			SearchSongViewHolder songViewHolder = (SearchSongViewHolder) holder;
			songViewHolder.artistName.setText(songs.get(position).getNameArtist());
			songViewHolder.songTitle.setText(songs.get(position).getNameSong());
			songViewHolder.artistName.setTextColor(context.getResources().getColor(R.color.a8));
			songViewHolder.songTitle.setTextColor(context.getResources().getColor(R.color.a8));

			com.bumptech.glide.BitmapRequestBuilder<?, Bitmap> requestBuilder;
			// With album art, Glide loads it with the default song image as placeholder; without
			// art, Glide loads that default drawable itself, animated with R.anim.m.
			if (songs.get(position).getAlbumArt() != null) {
				requestBuilder = Glide.with(context).load(songs.get(position).getAlbumArt()).asBitmap().placeholder(R.drawable.img_default_song);
			} else {
				requestBuilder = Glide.with(context).load(Integer.valueOf(R.drawable.img_default_song)).asBitmap().animate(R.anim.m);
			}
			requestBuilder.into(songViewHolder.cover);

		} else if (holder instanceof SearchResultViewHolder) {
			SearchResultViewHolder resultViewHolder = (SearchResultViewHolder) holder;
			switch (type) {
				case 2:
					// The default album image is both placeholder and error image, so a missing or
					// unloadable cover still shows it.
					com.bumptech.glide.BitmapRequestBuilder<String, Bitmap> request = Glide.with(context).load(albums.get(position).getAlbArt()).asBitmap().placeholder(R.drawable.img_default_album).error(R.drawable.img_default_album);
					request.into(resultViewHolder.image);
					resultViewHolder.title.setText(albums.get(position).getNameAlbum());
					resultViewHolder.subtitle.setText(albums.get(position).getAlbArtist());
					break;
				case 3:
					resultViewHolder.title.setText(artists.get(position).getNameArtist());
					// Artist and playlist rows have no subtitle, so it is hidden and the image is
					// a fixed default drawable rather than a loaded one.
					resultViewHolder.subtitle.setVisibility(View.GONE);
					resultViewHolder.image.setImageResource(R.drawable.img_default_singer);
					break;
				default:
					resultViewHolder.title.setText(playlists.get(position).getName());
					resultViewHolder.subtitle.setVisibility(View.GONE);
					resultViewHolder.image.setImageResource(R.drawable.img_default_playlist);
					break;
			}
		}
	}

	@Override
	public int getItemCount() {
		// Example: type 3 with four artists gives 4 rows; type 0, 4 or any other unlisted value
		// counts playlists.
		switch (type) {
			case 1:
				return songs.size();
			case 2:
				return albums.size();
			case 3:
				return artists.size();
			default:
				return playlists.size();
		}
	}

	/**
	 * The cast holds because every holder comes from createHolder, which returns BaseViewHolder
	 * subclasses.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((BaseViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}
}
