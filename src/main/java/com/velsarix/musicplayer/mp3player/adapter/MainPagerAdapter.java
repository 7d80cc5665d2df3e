/*
 * Supplies four fixed pages to a ViewPager: all songs, albums, artists and playlists, with titles
 * read from string resources at construction. The fragments are created once and kept in a list,
 * and the title array runs parallel to it. A new page therefore needs both a fragment and a title
 * at the same index.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.library.AlbumFragment;
import com.velsarix.musicplayer.mp3player.library.AllSongFragment;
import com.velsarix.musicplayer.mp3player.library.ArtistFragment;
import com.velsarix.musicplayer.mp3player.library.PlaylistFragment;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles;

    public MainPagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        fragments.add(new AllSongFragment());
        fragments.add(new AlbumFragment());
        fragments.add(new ArtistFragment());
        fragments.add(new PlaylistFragment());

        titles = new String[]{
                context.getString(R.string.ar),
                context.getString(R.string.ap),
                context.getString(R.string.gk),
                context.getString(R.string.ew),
               };
    }

    /**
     * Returns the live list, so callers reach the fragment instances already created.
     */
    public ArrayList<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance, not a new one; FragmentPagerAdapter calls this only when
        // its manager has no fragment for that position yet.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
