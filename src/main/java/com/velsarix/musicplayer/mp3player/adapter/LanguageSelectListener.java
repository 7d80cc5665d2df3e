/*
 * Callback for a picked language; LanguageClickListener passes forceRestart true only when it
 * differs from the saved language.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import com.velsarix.musicplayer.mp3player.entity.LanguageEntity;

public interface LanguageSelectListener {
    void onLanguageSelected(LanguageEntity entity, boolean forceRestart);
}
