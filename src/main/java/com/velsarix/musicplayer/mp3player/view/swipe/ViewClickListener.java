/*
 * Single-method callback that receives the clicked View.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.view.View;

public interface ViewClickListener {
    void onViewClicked(View view);
}
