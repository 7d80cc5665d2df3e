/*
 * Moves the media scanner's completion callback onto the UI thread, where a TagChangeNotifier
 * finishes the held view's tag edit.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    final EditMusicTagView tagView;

    ScanCompletedListener(EditMusicTagView tagView) {
        this.tagView = tagView;
    }

    /**
     * Path and uri are ignored; tagView.context must be an Activity, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        ((Activity) tagView.context).runOnUiThread(new TagChangeNotifier(this));
    }
}
