/*
 * Pager adapter backing the search screen with a single SearchResultFragment, created eagerly, and
 * one matching page title read from resources.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.nowplaying.search.SearchResultFragment;

import java.util.ArrayList;

public class SearchPagerAdapter extends FragmentStatePagerAdapter {

	private ArrayList<Fragment> fragments = new ArrayList<>();
	/**
	 * Indexed in parallel with fragments: page i's title is titles[i], so both must hold the same
	 * count.
	 */
	private String[] titles;

	public SearchPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		fragments.add(new SearchResultFragment());
		titles = new String[]{context.getString(R.string.e0)};
	}

	/**
	 * Returns the live list, letting callers reach the result fragment.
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
		return fragments.get(position);
	}

	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

}
