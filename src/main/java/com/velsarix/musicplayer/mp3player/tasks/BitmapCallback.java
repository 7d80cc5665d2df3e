/*
 * Receives the Bitmap that BitmapLoadTask delivers on the main thread.
 */
package com.velsarix.musicplayer.mp3player.tasks;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmapLoaded(Bitmap bitmap);
}
