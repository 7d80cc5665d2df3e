/*
 * Runs on the UI thread after a scan to announce the edited song and close the tag editor.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.animation.ViewAnimator;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class TagChangeNotifier implements Runnable {

    final ScanCompletedListener owner;

    TagChangeNotifier(ScanCompletedListener tagChangeNotifier) {
        this.owner = tagChangeNotifier;
    }

    @Override
    public void run() {
        // The event pairs the action string with the view's song, so subscribers receive the
        // edited track.
        EventBus.getDefault().post(
                new EventBusEntity("com.velsarix.musicplayer.mp3player.on_music_tag_changed", owner.tagView.song)
        );
        // Fades the content out over 200 ms, hides the view, then confirms with a short toast.
        ViewAnimator.fadeOutInvisible(owner.tagView.contentLayout, 200L);
        owner.tagView.hide();
        ToastUtils.showShortToast(owner.tagView.context, owner.tagView.context.getString(R.string.e3));
    }
}
