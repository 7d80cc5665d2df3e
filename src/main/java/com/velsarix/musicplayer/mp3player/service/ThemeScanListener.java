/*
 * Finishes a theme download once the media scanner reports the saved file. It unzips the file at
 * the scanned path plus ".zip" into the record's save path for its theme id, shows a short toast
 * if extraction fails, and removes the download by id.
 */
package com.velsarix.musicplayer.mp3player.service;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStorage;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;

class ThemeScanListener  implements MediaScannerConnection.OnScanCompletedListener {
    final DownloadCallback callback;
    final int index;
    final int downloadId;

    ThemeScanListener(DownloadCallback downloadCallBack, int i, int downloadId) {
        callback = downloadCallBack;
        this.index = i;
        this.downloadId = downloadId;
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {

        // The record is read by the index captured when the download completed, so it must not
        // have moved in service.downloads in the meantime.
        if(!MediaStorage.extractZip(callback.service, s+".zip", callback.service.downloads.get(this.index).getPathSave(), callback.service.downloads.get(this.index).getThemeId()))
            ToastUtils.showShortToast(callback.service, callback.service.getString(R.string.c8));
        // The record is removed whether extraction returned true or false.
        callback.service.removeDownload(downloadId);
    }

}
