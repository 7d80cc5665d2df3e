/*
 * Reports a playlist choice when a picker row's checkbox becomes checked and ignores unchecks.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import cn.refactor.library.SmoothCheckBox;

class PlaylistCheckedListener implements SmoothCheckBox.OnCheckedChangeListener {

    final PlaylistPickerViewHolder holder;
    final PlaylistPickerAdapter adapter;

    PlaylistCheckedListener(PlaylistPickerViewHolder holder, PlaylistPickerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;

    }


    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean b) {

        if (b) {
            PlaylistSelectListener listener = holder.adapter.listener;
            // The adapter holds either local or online playlists. A non-null local list takes
            // precedence, the same test the adapter uses when binding rows. The int id widens to
            // long for onPlaylistSelected.
            int id = holder.adapter.playlists != null ?
                    holder.adapter.playlists.get(holder.getLayoutPosition()).getId() :
                    holder.adapter.onlinePlaylists.get(holder.getLayoutPosition()).getId();
            listener.onPlaylistSelected(id);
        }
    }
}
