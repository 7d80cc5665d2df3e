/*
 * Adapter for the sort spinner's labels. Each closed-spinner view shows the label right-aligned at
 * 12 sp in the given typeface and a fixed colour, on a transparent background with no drawables.
 * Only getView is overridden, so dropdown rows use ArrayAdapter's own getDropDownView.
 */
package com.velsarix.musicplayer.mp3player.library;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;

import java.util.List;

class SortSpinnerAdapter extends ArrayAdapter<String> {
    final AllSongFragment fragment;
    final Typeface typeface;

    SortSpinnerAdapter(AllSongFragment fragment, Context context, int resource, List objects, Typeface typeface) {
        super(context, resource, objects);
        this.fragment = fragment;
        this.typeface = typeface;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled convertView is reused; a new one is inflated without a parent, so layout
        // parameters on its XML root are not applied.
        if(convertView==null) {
            LayoutInflater inflater = (LayoutInflater) fragment.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(inflater!=null)
                convertView = inflater.inflate(R.layout.e1,null);
        }
        // Styling runs for recycled views too, since a reused view may hold another position's
        // text.
        if(convertView!=null) {
            TextView textView = convertView.findViewById(R.id.a1f);

                textView.setBackgroundColor(fragment.context.getResources().getColor(android.R.color.transparent));
                textView.setText(getItem(position));
                textView.setTextColor(fragment.context.getResources().getColor(R.color.fw));
                textView.setTypeface(typeface);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                // setTextSize(float) takes scaled pixels, so 12 follows the user's font-size
                // setting.
                textView.setTextSize(12);
                textView.setGravity(Gravity.END);
        }
        return convertView;
    }
}
