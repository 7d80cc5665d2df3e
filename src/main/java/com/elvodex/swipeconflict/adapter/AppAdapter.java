/*
 * Shows a list of AppEntry items as cells, each with a name and an icon loaded by Glide, and
 * routes taps to an OnItemClickListener. Each AppViewHolder it creates keeps a reference back to
 * the adapter, so a tap reads whatever listener is set at that moment.
 */
package com.elvodex.swipeconflict.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.elvodex.swipeconflict.R;
import com.elvodex.swipeconflict.model.AppEntry;

import java.util.ArrayList;

/**
 * One cell per app: its icon and name. A tap reports the app to the listener.
 */
public class AppAdapter extends RecyclerView.Adapter<AppViewHolder> {
    private Context context;
    private ArrayList<AppEntry> items;
    /**
     * Package-private so AppViewHolder can read it on each tap; while it is null, taps do nothing.
     */
    OnItemClickListener listener;

    public AppAdapter(Context context, ArrayList<AppEntry> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the reference passed in rather than a copy, and redraws every cell, so later changes
     * to that list need another notify call.
     */
    public void setItems(ArrayList<AppEntry> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_app_in_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppEntry appEntry = items.get(position);
        holder.appEntry = appEntry;
        holder.nameView.setText(appEntry.getAppName());
        Glide.with(context).load(appEntry.getIcon()).into(holder.iconView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
