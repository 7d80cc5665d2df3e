/*
 * Lists music folders in a RecyclerView, each row showing a folder name, a path and a
 * SmoothCheckBox. The adapter holds the caller's list itself, and the row listeners write checked
 * state back into those same entities, so that list carries the selection. Binding only mirrors
 * each entity's flag into its row.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.MusicFolderEntity;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<FolderViewHolder> {

    Context context;
    ArrayList<MusicFolderEntity> folders;

    public FolderAdapter(Context context, ArrayList<MusicFolderEntity> folders) {
        this.context = context;
        this.folders = folders;
    }

    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bt, parent, false);
        return new FolderViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
        MusicFolderEntity entity = folders.get(position);

        holder.folderNameText.setText(entity.getFolderName());
        holder.folderPathText.setText(entity.getFolderPath());

        // Set on every bind, false included, since a recycled holder still shows the previous
        // row's state.
        if(entity.isChecked()) {
            holder.checkBox.setChecked(true, false);
        } else {
            holder.checkBox.setChecked(false, false);
        }
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }
}
