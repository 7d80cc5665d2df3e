/*
 * Serves a ViewPager from an in-memory list of ready-made page views instead of creating pages on
 * demand. instantiateItem adds the stored view to the container and returns the view itself as the
 * page key. That is why isViewFromObject compares by identity and destroyItem just detaches the
 * view again.
 */
package com.velsarix.musicplayer.mp3player.ui.theme;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ThemePagerAdapter extends PagerAdapter {
    private ArrayList<View> views;
    private Context context;

    public ThemePagerAdapter(Context context) {
        views = new ArrayList<>();

        this.context = context;
    }

    public int addView(View view) {
        return insertView(view, views.size());
    }

    /**
     * Inserting shifts later pages up by one index; the returned index is where the view now sits.
     */
    public int insertView(View view, int i) {
        views.add(i, view);

        return i;
    }

    public View getView(int i) {
        View view = views.get(i);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // A view no longer in the list maps to POSITION_NONE, so the pager drops it on
        // notifyDataSetChanged.
        int index = views.indexOf(object);

        if (index == -1)
            return POSITION_NONE;

        else
            return index;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
