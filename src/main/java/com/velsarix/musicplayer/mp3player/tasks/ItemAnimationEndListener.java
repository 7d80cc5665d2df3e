package com.velsarix.musicplayer.mp3player.tasks;

import android.animation.Animator;
import android.view.View;

import com.velsarix.musicplayer.mp3player.view.swipe.supportview.view.AngleItemCommon;

/**
 * Makes the item VISIBLE as it starts sliding into place, so items published one after another
 * appear one after another. The task field is not consulted.
 */
final class ItemAnimationEndListener implements Animator.AnimatorListener {

    final RotateItemsTask task;
    final AngleItemCommon item;

    ItemAnimationEndListener(RotateItemsTask task, AngleItemCommon item) {
        this.task = task;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        item.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
