/*
 * Binds a Themes list into rows of the same bw layout as the All Themes list. The title, banner,
 * badge and active-mark rules are identical, including skipping Glide for an empty banner. Rows
 * come from SimpleThemeViewHolder, which attaches its own click listener. Context and themes are
 * package-visible for that holder's listener.
 */
package com.velsarix.musicplayer.mp3player.store.theme;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.Themes;

import java.util.ArrayList;

public class SimpleThemeAdapter extends RecyclerView.Adapter<SimpleThemeViewHolder> {
    Context context;
    /**
     * Shared with the caller rather than copied, so the caller's changes to the list appear here.
     */
    ArrayList<Themes> themes;

    public SimpleThemeAdapter(Context context, ArrayList<Themes> themes) {
        this.context = context;
        this.themes = themes;
    }

    @Override
    public SimpleThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bw, parent, false);
        SimpleThemeViewHolder viewHolder = new SimpleThemeViewHolder(this, view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SimpleThemeViewHolder holder, int position) {
        Themes theme = themes.get(position);
        holder.title.setText(theme.getTitle());
        // An empty banner uses the default drawable. Clearing Glide first stops an unfinished load
        // on a recycled view from overwriting it.
        if (theme.getBanner().length() > 0) {
            Glide.with(context).load(theme.getBanner())
                    .asBitmap()
                    .animate(R.anim.m)
                    .placeholder(R.drawable.banner_default)
                    .into(holder.banner);
        } else {
            Glide.clear(holder.banner);
            holder.banner.setImageResource(R.drawable.banner_default);
        }
        // "none" leaves the badge invisible but still laid out. Any status outside the switch
        // below shows an empty badge on color eq.
        if (theme.getSell_status().equals("none")) {
            holder.saleBadge.setVisibility(View.INVISIBLE);
        } else {
            holder.saleBadge.setVisibility(View.VISIBLE);
            String content = "";
            // The eq color serves "hot" and "sale"; "new" changes it to g0.
            int color = context.getResources().getColor(R.color.eq);
            switch (theme.getSell_status()) {
                case "hot":
                    content = context.getString(R.string.d7);
                    break;
                case "new":
                    content = context.getString(R.string.e7);
                    color = context.getResources().getColor(R.color.g0);
                    break;
                case "sale":
                    // For example, a sale_percent of 50 yields "-50%".
                    content = "-" + theme.getSale_percent() + "%";
                    break;
            }
            // The badge is a ck-square round drawable with bold fo-colored text at size ow.
            TextDrawable drawable = TextDrawable.builder().beginConfig()
                    .width(context.getResources().getDimensionPixelSize(R.dimen.ck))
                    .height(context.getResources().getDimensionPixelSize(R.dimen.ck))
                    .textColor(context.getResources().getColor(R.color.fo)).bold()
                    .fontSize(context.getResources().getDimensionPixelSize(R.dimen.ow)).endConfig().buildRound(content, color);
            holder.saleBadge.setImageDrawable(drawable);
        }
        // Re-evaluated per bind, so the mark updates only for rows that are rebound.
        if (AppPreferences.getCurrentTheme(context).equals(theme.getTheme_id())) {
            holder.activeMark.setVisibility(View.VISIBLE);
        } else {
            holder.activeMark.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

}
