/*
 * Holds the views of one bo row for YourThemeAdapter. Its constructor attaches
 * YourThemeSetClickListener to the primary button and YourThemeRemoveClickListener to the
 * secondary button, giving each listener this holder and the adapter. Those listeners read the
 * primary button's text as the row's active state.
 */
package com.velsarix.musicplayer.mp3player.store.theme;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;

class YourThemeViewHolder extends RecyclerView.ViewHolder {
    ImageView banner;
    TextView title;
    /**
     * Its text, either ax or g5, is set on bind and read by both listeners to decide what a tap
     * does.
     */
    Button primaryButton;
    Button secondaryButton;
    TextView description;
    final YourThemeAdapter adapter;

    YourThemeViewHolder(YourThemeAdapter ada, View view) {
        super(view);
        this.adapter = ada;
        banner = (ImageView) view.findViewById(R.id.j2);
        title = (TextView) view.findViewById(R.id.z7);
        description = (TextView) view.findViewById(R.id.z6);
        primaryButton = (Button) view.findViewById(R.id.cb);
        secondaryButton = (Button) view.findViewById(R.id.ca);
        primaryButton.setOnClickListener(new YourThemeSetClickListener(this, ada));
        // Remains attached even when binding hides the secondary button for the built-in theme.
        secondaryButton.setOnClickListener(new YourThemeRemoveClickListener(this, ada));
    }
}
