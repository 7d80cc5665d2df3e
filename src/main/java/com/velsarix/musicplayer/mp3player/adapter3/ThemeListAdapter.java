package com.velsarix.musicplayer.mp3player.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.ThemeUtils;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.Themes;

import java.util.List;

public class ThemeListAdapter extends RecyclerView.Adapter {
    Context context;
    private List<Themes> themes;

    public ThemeListAdapter(Context context, List<Themes> themes) {
        this.context = context;
        this.themes = themes;
    }

    public ThemeViewHolder createThemeViewHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(2131427490, parent, false));

    }

    /**
     * getItemCount returns themes.size(), so the final list entry is drawn as the open-store tile
     * and never as a theme.
     */
    public void bindThemeViewHolder(ThemeViewHolder holder, int position) {
        // The last item opens the store instead of showing a theme
        if(position!=getItemCount()-1) {
            Themes theme = themes.get(position);

            holder.titleView.setText(theme.getTitle());
            // Reset on every bind because a recycled holder may come from the store tile, which
            // uses CENTER.
            holder.bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Theme 00_0001 has its banner bundled as a drawable resource
            (theme.getTheme_id()!=null && theme.getTheme_id().equals("00_0001")
                    ? Glide.with(context).load(context.getResources().getIdentifier(theme.getBanner(), "drawable", context.getPackageName()))
                    : Glide.with(context).load(ThemeUtils.getThemePath(theme.getTheme_id(), theme.getBanner())))
                    .asBitmap().placeholder(R.drawable.banner_default)
                    .into(holder.bannerView);
            // The stored active name is compared with the theme id. Both branches set the icon so
            // a recycled row never keeps a stale state.
            if(AppPreferences.getActiveThemeName(context).equals(theme.getTheme_id())) {
                holder.activeIcon.setVisibility(View.VISIBLE);
            } else {
                holder.activeIcon.setVisibility(View.GONE);
            }
            // A new listener on each bind captures this row's theme, replacing the one from the
            // holder's previous item.
            holder.itemView.setOnClickListener(new ThemeItemClickListener(this, theme));
        } else {
            holder.titleView.setText(R.string.ds);
            holder.bannerView.setBackgroundResource(R.drawable.bg_add_new_playlist);
            holder.activeIcon.setVisibility(View.GONE);
            holder.bannerView.setImageResource(R.drawable.ic_add_new_playlist);
            holder.bannerView.setScaleType(ImageView.ScaleType.CENTER);
            holder.itemView.setOnClickListener(new OpenStoreClickListener(this));
        }
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindThemeViewHolder((ThemeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createThemeViewHolder(parent, viewType);
    }
}
