package com.velsarix.musicplayer.mp3player.store.theme;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.a_2;
import com.bumptech.glide.Glide;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.Themes;

import java.util.List;

/**
 * Same row binding as AllThemeAdapter, but with R.layout.dq, its own badge dimensions and at most
 * nine rows.
 */
public class RecommendedThemeAdapter extends RecyclerView.Adapter<RecommendedThemeViewHolder> {

    Context context;
    List<Themes> themes;

    public RecommendedThemeAdapter(Context context, List<Themes> themes) {
        this.context = context;
        this.themes = themes;
    }

    @Override
    public RecommendedThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dq, parent, false);
        RecommendedThemeViewHolder viewHolder = new RecommendedThemeViewHolder(this, view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecommendedThemeViewHolder holder, int position) {
        Themes theme = themes.get(position);
        holder.title.setText(theme.getTitle());
        // There is no empty-banner check here. banner_default is passed to both .c and .b instead.
        Glide.with(context).load(theme.getBanner())
                .asBitmap()
                .placeholder(R.drawable.banner_default)
                .error(R.drawable.banner_default)
                .into(holder.banner);
        // INVISIBLE keeps the badge's space so rows stay aligned.
        if (theme.getSell_status().equals("none")) {
            holder.saleBadge.setVisibility(View.INVISIBLE);
        } else {
            holder.saleBadge.setVisibility(View.VISIBLE);
            String content = "";
            int color = context.getResources().getColor(R.color.eq);
            // "sale" with a percent of 15 shows "-15%". An unknown status leaves the text empty
            // with the eq color.
            switch (theme.getSell_status()) {
                case "hot":
                    content = context.getString(R.string.d7);
                    break;
                case "new":
                    content = context.getString(R.string.e7);
                    color = context.getResources().getColor(R.color.g0);
                    break;
                case "sale":
                    content = "-" + theme.getSale_percent() + "%";
                    break;
            }
            a_2 drawable = a_2.a().b()
                    .a(context.getResources().getDimensionPixelSize(R.dimen.fk))
                    .b(context.getResources().getDimensionPixelSize(R.dimen.fk))
                    .c(context.getResources().getColor(R.color.fo)).a()
                    .d(context.getResources().getDimensionPixelSize(R.dimen.k)).c().a(content, color);
            holder.saleBadge.setImageDrawable(drawable);
        }
        // Binding must reset the mark both ways because holders are recycled.
        if(AppPreferences.getActiveThemeName(context).equals(theme.getTheme_id())) {
            holder.activeMark.setVisibility(View.VISIBLE);
        } else {
            holder.activeMark.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
       // Show at most nine recommended themes
       if(themes.size() > 9) {
           // A list of 12 themes gives 9 rows, so positions 9 to 11 are never bound.
           return 9;
       }
        return themes.size();
    }

    @Override
    public long getItemId(int position) {
        // Theme ids must be numeric strings here. Any non-digit character makes Long.parseLong
        // throw NumberFormatException.
        return Long.parseLong(themes.get(position).getTheme_id());
    }

}
