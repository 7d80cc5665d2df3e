/*
 * Holds one cell's icon and name views and the entry it shows; onBindViewHolder sets appEntry, and
 * a tap anywhere on the cell passes that entry to the adapter's listener, if one is set.
 */
package com.elvodex.swipeconflict.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvodex.swipeconflict.ViewIds;
import com.elvodex.swipeconflict.model.AppEntry;

class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final AppAdapter adapter;
    final ImageView iconView;
    final TextView nameView;
    AppEntry appEntry;

    /**
     * The views are looked up once here, so each rebind only changes their contents.
     */
    AppViewHolder(AppAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        iconView = (ImageView) itemView.findViewById(ViewIds.img_item_app_in_dialog__icon);
        nameView = (TextView) itemView.findViewById(ViewIds.tv_item_app_in_dialog__name_app);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(appEntry);
        }
    }
}
