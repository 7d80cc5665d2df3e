/*
 * Cross-fades the top album art between two image views, and the activity's isAdLoaded flag
 * decides which view receives each new bitmap.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.graphics.Bitmap;

import com.velsarix.musicplayer.mp3player.animation.ViewAnimator;
import com.velsarix.musicplayer.mp3player.tasks.BitmapCallback;

/**
 * 专辑封面过渡回调
 * 执行专辑封面的过渡动画
 */
class AlbumArtTransitionCallback implements BitmapCallback {
    final AlbumArtCallback owner;

    AlbumArtTransitionCallback(AlbumArtCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // The flag flips on every call, so bitmaps alternate between the views. With the flag
        // false, the first bitmap goes left and sets it true, and the next goes right and sets it
        // false.
        if (owner.activity.isAdLoaded) {
            // 显示右侧图标
            owner.activity.topRightIcon.setImageBitmap(bitmap);
            ViewAnimator.fadeIn(owner.activity.topRightIcon, 500);
            ViewAnimator.fadeOutInvisible(owner.activity.topLeftIcon, 500);
            owner.activity.isAdLoaded = false;
        } else {
            // 显示左侧图标
            owner.activity.topLeftIcon.setImageBitmap(bitmap);
            ViewAnimator.fadeIn(owner.activity.topLeftIcon, 500);
            ViewAnimator.fadeOutInvisible(owner.activity.topRightIcon, 500);
            owner.activity.isAdLoaded = true;
        }
    }
}
