/*
 * Reacts to a tap on a language row by logging the language name to analytics and telling the
 * adapter's listener which language was picked.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import android.view.View;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;

class LanguageClickListener implements View.OnClickListener {

    final LanguageViewHolder holder;
    final LanguageAdapter adapter;

    LanguageClickListener(LanguageViewHolder holder, LanguageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        AnalyticsTracker.getInstance(holder.adapter.context).sendEventWithLabel(holder.adapter.context,
                "Setting Screen",
                "Setting Screen",
                "Change Language",
                "" + holder.adapter.languages.get(holder.getLayoutPosition()).getName());

        // forceRestart is false when the tapped code matches the saved one, e.g. tapping the
        // current language, and true otherwise.
        if(AppPreferences.getSelectedLanguage(holder.adapter.context).getCode()
                .equals(holder.adapter.languages.get(holder.getLayoutPosition()).getCode())) {
            holder.adapter.listener.onLanguageSelected(holder.adapter.languages.get(holder.getLayoutPosition()), false);
        } else {
            holder.adapter.listener.onLanguageSelected(holder.adapter.languages.get(holder.getLayoutPosition()), true);
        }
    }
}
