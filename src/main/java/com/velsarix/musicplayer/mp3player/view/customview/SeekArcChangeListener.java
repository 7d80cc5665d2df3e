package com.velsarix.musicplayer.mp3player.view.customview;

/**
 * Listener interface for handling changes in a SeekArc component.
 * Implementing this interface allows for tracking of user interactions
 * with the SeekArc, such as progress updates and touch events.
 */
public interface SeekArcChangeListener {

    /**
     * Called when the progress of the SeekArc has changed.
     *
     * @param seekArc   The SeekArc instance that triggered the progress change.
     * @param progress  The new progress value.
     * @param fromUser  True if the progress was changed due to user interaction,
     *                  false if it was changed programmatically.
     */
    void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

    /**
     * Called when the user starts to touch the SeekArc.
     *
     * @param seekArc   The SeekArc instance that the user has started to interact with.
     */
    void onStartTrackingTouch(SeekArc seekArc);

    /**
     * Called when the user stops touching the SeekArc.
     *
     * @param seekArc   The SeekArc instance that the user has stopped interacting with.
     */
    void onStopTrackingTouch(SeekArc seekArc);
}
