/*
 * Provides three fixed pages to a ViewPager through FragmentStatePagerAdapter: featured, all and
 * your themes, in that order. The fragment instances are created once in the constructor, and
 * getItem hands back those same instances. Page titles come from strings ct, aq and ig at the
 * matching indices, read once using the constructor's Context.
 */
package com.velsarix.musicplayer.mp3player.store.theme;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.nowplaying.store.AllThemeFragment;
import com.velsarix.musicplayer.mp3player.nowplaying.store.FeaturedThemeFragment;
import com.velsarix.musicplayer.mp3player.nowplaying.store.YourThemeFragment;

import java.util.ArrayList;

public class ThemePagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles ;

    public ThemePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        fragments.add(new FeaturedThemeFragment());
        fragments.add(new AllThemeFragment());
        fragments.add(new YourThemeFragment());
        // Titles are matched to fragments by index, so a fragment added without a fourth title
        // would make getPageTitle throw ArrayIndexOutOfBoundsException.
        titles = new  String[]{ context.getString(R.string.ct), context.getString(R.string.aq), context.getString(R.string.ig)};
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the pre-built fragment for that index rather than creating a new one per call.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
