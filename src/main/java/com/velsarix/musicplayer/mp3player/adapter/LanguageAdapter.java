/*
 * Shows the app's available languages, copied once from LocaleHelper into the adapter's own list.
 * The row whose code equals the saved language preference gets the checked icon. Row taps go
 * through LanguageClickListener, which reaches the listener and the list through this adapter.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.LanguageEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.LocaleHelper;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageViewHolder> {

    /**
     * Filled once in the constructor; the adapter never refreshes it.
     */
    ArrayList<LanguageEntity> languages = new ArrayList<>();
    Context context;
    LanguageSelectListener listener;

    public LanguageAdapter(Context context, LanguageSelectListener listener) {
        languages.addAll(LocaleHelper.getLanguages());
        this.context = context;
        this.listener = listener;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ck, parent, false);
        return new LanguageViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        LanguageEntity entity = languages.get(position);

        // Compares by code, not by name; the preference is read on every bind, so notifying the
        // adapter after a change moves the checkmark.
        if(AppPreferences.getSelectedLanguage(context).getCode().equals(entity.getCode())) {
            holder.checkIcon.setImageResource(R.drawable.ic_checked);
        } else {
            holder.checkIcon.setImageResource(R.drawable.ic_check);
        }

        holder.nameText.setText(entity.getName());
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }
}
