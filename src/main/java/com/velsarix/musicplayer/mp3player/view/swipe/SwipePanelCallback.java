/*
 * Panel callbacks, with slide progress inherited from the parent interface: AngleAnimListener
 * calls prepareExpand and expandPanel, and AngleCollapseDelayRunnable calls collapsePanel.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import com.velsarix.musicplayer.mp3player.view.swipe.supportview.view.SlideProgressListener;

public interface SwipePanelCallback extends SlideProgressListener {

    void prepareExpand();

    void expandPanel();

    void collapsePanel();
}
