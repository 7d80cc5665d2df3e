/*
 * Tracks a theme download's progress and outcome in its record in service.downloads. The state is
 * set to 100 while in progress, 200 when complete and 404 on failure. A completed file goes to the
 * media scanner, and ThemeScanListener finishes the work once the scan is done. A failure posts a
 * failed event carrying the theme id and then drops the record.
 */
package com.velsarix.musicplayer.mp3player.service;

import android.media.MediaScannerConnection;
import android.util.Log;

import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * Routes the download callbacks to the matching entry in service.downloads, looked up by the id
 * from request.getDownloadId(). Only the first entry with that id is touched.
 */
class DownloadCallback implements DownloadStatusListenerV1 {
    final DownloadService service;
    DownloadCallback(DownloadService downloadservice) {
        service = downloadservice;
    }

    @Override
    public void onDownloadComplete(com.thin.downloadmanager.DownloadRequest request) {
        int j = request.getDownloadId();
        int i = 0;
        while (i < service.downloads.size()) {
            if (j != service.downloads.get(i).getId())
            {
                i++;
                continue;
            }
            // The state is marked complete before the scan starts, so the record shows 200 while
            // the scan and the extraction are still running.
            service.downloads.get(i).setState(200);
            try {
                // The path is pathSave + "/" + name. The listener gets index i and id j, and it
                // reads the record by index, so the record must still be at i when the scan
                // finishes.
                MediaScannerConnection.scanFile(service, new String[] {
                        service.downloads.get(i).getPathSave()+"/"+service.downloads.get(i).getName()
                }, null, new ThemeScanListener(DownloadCallback.this ,i, j ));
            }catch(Exception exception){
                // If the scan cannot be started, the record is removed by id so it does not stay
                // behind in state 200.
                service.removeDownload(j);
                exception.printStackTrace();
            }
            // The loop stops at the first match even though the scan call may have thrown.
            break;
        }
    }

    @Override
    public void onDownloadFailed(com.thin.downloadmanager.DownloadRequest request, int i, String s) {
        int j;
        j = request.getDownloadId();
        Log.e("Download Theme Service", "Download1 id: " + j + " Failed: ErrorCode " + i + ", " + s);
        for(int k = 0; k < service.downloads.size(); k++)
        {
            if(service.downloads.get(k).getId() == j)
            {
                service.downloads.get(k).setState(404);
                // The theme id is read here, before removeDownload drops the record that supplies
                // it.
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_download_theme_failed", service.downloads.get(k).getThemeId()));
                service.removeDownload(j);
                return;
            }
        }

    }

    @Override
    public void onProgress(com.thin.downloadmanager.DownloadRequest request, long l, long l1, int i) {
        int j;
        j = request.getDownloadId();
        for(int k = 0; k < service.downloads.size(); k++)
        {
            if(service.downloads.get(k).getId() == j)
            {
                service.downloads.get(k).setState(100);
                // The int argument i is the library's progress value, passed through to the
                // download notification for this record's notify id.
                service.showDownloadNotification(service, service.downloads.get(k).getIdNotify(), service.downloads.get(k), i);
                return;
            }
        }

    }
}
