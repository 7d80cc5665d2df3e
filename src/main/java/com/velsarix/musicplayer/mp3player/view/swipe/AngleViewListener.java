/*
 * Callback contract for the swipe view: item selection, next and previous, playing and repeat
 * changes, and the start, progress and end of a swipe.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import com.velsarix.musicplayer.mp3player.view.swipe.supportview.view.AngleItemCommon;

public interface AngleViewListener {
    void onItemSelected(AngleItemCommon item);

    void onNext();

    void onPlayingChanged(boolean playing);

    void onPrevious();

    void onRepeatChanged();

    void onSwipeEnd();

    void onSwipeStart();

    void onSwiping(int index, float offset);
}
