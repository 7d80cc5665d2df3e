/*
 * Adds page titles to ThemePagerAdapter from a fixed array holding one string resource, so only
 * position 0 has a title.
 */
package com.velsarix.musicplayer.mp3player.ui.theme;

import android.content.Context;

import com.velsarix.musicplayer.mp3player.R;

public class ThemeTitlePagerAdapter extends ThemePagerAdapter {
    private String[] titles;
    public ThemeTitlePagerAdapter(Context context) {
        super(context);

        titles = new String[] {
                context.getString(R.string.dl)
        };
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
