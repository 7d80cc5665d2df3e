/*
 * Keeps four result lists and builds one adapter per list in initViews, each adapter holding
 * references to all four. search and clearResults change the lists in place and then call
 * showResults, which notifies every adapter and hides the titles of empty sections. initViews must
 * have run before search, because showResults reads the lists and titles arrays. Tapping a row
 * sets the hosting activity's result and finishes it.
 */
package com.velsarix.musicplayer.mp3player.nowplaying.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.adapter.ResultClickListener;
import com.velsarix.musicplayer.mp3player.adapter.SearchResultAdapter;
import com.velsarix.musicplayer.mp3player.entity.AlbumEntity;
import com.velsarix.musicplayer.mp3player.entity.ArtistEntity;
import com.velsarix.musicplayer.mp3player.entity.PlaylistEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.rating.BaseFragment;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;

import java.util.ArrayList;

/**
 * The search page: songs, albums, artists and playlists matching the query, one SearchResultAdapter
 * per kind. A tapped row is handed back to the caller of the search screen as "search_type" (1 song,
 * 2 album, 3 artist, 4 playlist) and "search_id"; a song is first made the service's current song.
 */
public class SearchResultFragment extends BaseFragment implements ResultClickListener {
    /**
     * Every adapter receives these four lists in initViews, so the fields are never reassigned;
     * their contents are replaced in place instead.
     */
    private ArrayList<SongEntity> songs = new ArrayList<>();
    private ArrayList<AlbumEntity> albums = new ArrayList<>();
    private ArrayList<ArtistEntity> artists = new ArrayList<>();
    private ArrayList<PlaylistEntity> playlists = new ArrayList<>();
    /**
     * Index 0 holds songs, 1 albums, 2 artists and 3 playlists; the same index picks the section's
     * title in titles.
     */
    private RecyclerView[] lists = new RecyclerView[4];
    private TextView[] titles = new TextView[4];

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    protected void initViews(View view) {
        lists[0] = (RecyclerView) view.findViewById(R.id.search_songs);
        lists[1] = (RecyclerView) view.findViewById(R.id.search_albums);
        lists[2] = (RecyclerView) view.findViewById(R.id.search_artists);
        lists[3] = (RecyclerView) view.findViewById(R.id.search_playlists);
        titles[0] = (TextView) view.findViewById(R.id.search_songs_title);
        titles[1] = (TextView) view.findViewById(R.id.search_albums_title);
        titles[2] = (TextView) view.findViewById(R.id.search_artists_title);
        titles[3] = (TextView) view.findViewById(R.id.search_playlists_title);
        for (int i = 0; i < lists.length; i++) {
            lists[i].setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // Each list stops dispatching nested scroll events to its parent.
            lists[i].setNestedScrollingEnabled(false);
            // Types 1 to 4 pick the list each adapter shows.
            lists[i].setAdapter(new SearchResultAdapter(context, songs, albums, artists, playlists, i + 1, this));
        }
    }

    /**
     * Nothing is loaded up front; the lists stay empty until search is called.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Runs the four MediaStoreHelper searches on the calling thread and replaces the previous
     * results with theirs.
     */
    public void search(String query) {
        songs.clear();
        albums.clear();
        artists.clear();
        playlists.clear();
        songs.addAll(MediaStoreHelper.searchSongs(context, query));
        albums.addAll(MediaStoreHelper.searchAlbums(context, query));
        artists.addAll(MediaStoreHelper.searchArtists(context, query));
        playlists.addAll(MediaStoreHelper.searchPlaylists(context, query));
        showResults();
    }

    /**
     * Empties all four lists, so every section title ends up hidden.
     */
    public void clearResults() {
        songs.clear();
        albums.clear();
        artists.clear();
        playlists.clear();
        showResults();
    }

    private void showResults() {
        for (int i = 0; i < lists.length; i++) {
            lists[i].getAdapter().notifyDataSetChanged();
            // A section whose adapter reports zero items loses its title, so a query matching only
            // songs leaves only the songs title visible.
            titles[i].setVisibility(lists[i].getAdapter().getItemCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemClick(int type, int pos) {
        // The result carries only extras; the caller picks what to open from search_type.
        Intent intent = new Intent();
        switch (type) {
            case 1:
                // The caller plays the service's current song, so the results become its playlist.
                PlayMusicLocalService service = PlayMusicLocalService.getInstance();
                // When no service instance exists, the result is still returned but no playlist is
                // set.
                if (service != null) {
                    service.getPlaylist().clear();
                    service.getPlaylist().addAll(songs);
                    // pos indexes the songs list, which was just copied whole, so it points at the
                    // tapped song in the new playlist.
                    service.setCurrentIndex(pos);
                }
                intent.putExtra("search_type", 1);
                break;
            case 2:
                intent.putExtra("search_type", 2);
                intent.putExtra("search_id", albums.get(pos).getIdAlbum());
                break;
            case 3:
                intent.putExtra("search_type", 3);
                intent.putExtra("search_id", artists.get(pos).getIdArtists());
                break;
            // Any type other than 1 to 3 is treated as a playlist.
            default:
                intent.putExtra("search_type", 4);
                intent.putExtra("search_id", playlists.get(pos).getId());
                break;
        }
        // The result must be set before finish for the caller to receive it.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Left empty; rows report taps through onItemClick.
     */
    @Override
    public void onClick(View v) {
    }
}
