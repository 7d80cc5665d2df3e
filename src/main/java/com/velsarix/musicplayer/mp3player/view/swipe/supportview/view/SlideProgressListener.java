/*
 * Receives slide progress from SlideEdgeView: 1.0 at the slide distance, growing more slowly
 * beyond it.
 */
package com.velsarix.musicplayer.mp3player.view.swipe.supportview.view;

public interface SlideProgressListener {
    void onSlideProgress(float progress);
}
