/*
 * Callback that CornerView fires when a touch on it ends.
 */
package com.velsarix.musicplayer.mp3player.view.swipe.supportview.view;

public interface CornerClickListener {

    void onCornerClick();

}
