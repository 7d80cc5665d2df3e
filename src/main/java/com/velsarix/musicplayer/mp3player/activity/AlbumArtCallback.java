/*
 * Receives extracted artwork bytes for the main screen and passes them to BitmapLoadTask, whose
 * decoded bitmap goes to AlbumArtTransitionCallback for the cross-fade.
 */
package com.velsarix.musicplayer.mp3player.activity;

import com.velsarix.musicplayer.mp3player.tasks.ArtworkCallback;
import com.velsarix.musicplayer.mp3player.tasks.BitmapLoadTask;

/**
 * 专辑封面回调
 * 当专辑封面加载完成时的回调
 */
class AlbumArtCallback implements ArtworkCallback {
    final MainActivity activity;

    AlbumArtCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onArtworkExtracted(byte[] artwork) {
        // Non-null artwork always loads. Null artwork loads only once in a row, because the first
        // null sets isAdDisplayed and a second null is then skipped until real artwork clears the
        // flag.
        if (artwork != null || !activity.isAdDisplayed) {
            activity.isAdDisplayed = artwork == null;
            
            // 在后台加载图片
            new BitmapLoadTask(activity, artwork, new AlbumArtTransitionCallback(this))
                    .execute();
        }
    }
}
