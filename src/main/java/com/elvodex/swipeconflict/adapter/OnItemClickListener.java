/*
 * Callback that receives the AppEntry of a tapped cell.
 */
package com.elvodex.swipeconflict.adapter;

import com.elvodex.swipeconflict.model.AppEntry;

public interface OnItemClickListener {

    void onItemClick(AppEntry appEntry);
}
