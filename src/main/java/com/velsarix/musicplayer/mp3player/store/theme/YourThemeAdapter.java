package com.velsarix.musicplayer.mp3player.store.theme;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.ThemeUtils;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.Themes;

import java.util.ArrayList;

/**
 * Lists the user's themes with a set button and a remove button per row.
 */
public class YourThemeAdapter extends RecyclerView.Adapter<YourThemeViewHolder> {
    Context context;
    ArrayList<Themes> themes;

    public YourThemeAdapter(Context context, ArrayList<Themes> themes) {
        this.context = context;
        this.themes = themes;
    }

    @Override
    public YourThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bo, parent, false);
        YourThemeViewHolder yourThemeViewHolder = new YourThemeViewHolder(this, view);
        return yourThemeViewHolder;
    }

    @Override
    public void onBindViewHolder(YourThemeViewHolder holder, int position) {
        Themes theme = themes.get(position);
        holder.title.setText(theme.getTitle());
        // getTheme_id() must not be null, since equals is called on it below.
        holder.description.setText(theme.getDes());
        // The built-in theme ships its banner as a drawable and cannot be removed
        if(theme.getTheme_id().equals("00_0001")) {
            // The banner string is used as a drawable name in this package. If no drawable has
            // that name, getIdentifier returns 0.
            Glide.with(context).load(context.getResources().getIdentifier(theme.getBanner(), "drawable", context.getPackageName()))
            .asBitmap()
                    .placeholder(R.drawable.banner_default)
                    .into(holder.banner);
            // Hiding the remove button is what keeps this theme from being removed. The other
            // branch must set it back to VISIBLE for recycled holders.
            holder.secondaryButton.setVisibility(View.GONE);
        } else {
            // Other themes load banner.png through ThemeUtils.getThemePath for their id.
            Glide.with(context).load(ThemeUtils.getThemePath(theme.getTheme_id(), "banner.png"))
                    .asBitmap()
                    .placeholder(R.drawable.banner_default)
                    .into(holder.banner);
            holder.secondaryButton.setVisibility(View.VISIBLE);
        }
        // The button text carries the active state. The set and remove listeners compare it with
        // ax and g5, so these strings must match theirs.
        if(AppPreferences.getActiveThemeName(context).equals(theme.getTheme_id())) {
            holder.primaryButton.setText(R.string.ax);
        } else {
            holder.primaryButton.setText(R.string.g5);
        }
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

}
