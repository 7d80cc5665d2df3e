package com.velsarix.musicplayer.mp3player.mediastore;

import android.content.Context;
import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Runs resetPlayStats off the main thread, then compares the paths of the library with the ones
 * saved by the last scan. When they differ, the new list is saved and on_detect_new_music is
 * posted so the lists reload.
 */
class MusicScanTask extends AsyncTask<Void, Void, Boolean> {
    private Context context;

    MusicScanTask(Context context) {
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        MediaStoreHelper.resetPlayStats(context);
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> scannedPaths = AppPreferences.getScannedMusic(context);
        for (SongEntity songEntity : MediaStoreHelper.getSongsByDateAdded(context)) {
            paths.add(songEntity.getSongpath());
            // Each song new since the last scan, so every song on a first run, is counted by the
            // first run's tutorial ("Found N songs").
            if (!scannedPaths.contains(songEntity.getSongpath()))
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_notify_song_loaded"));
        }
        if (paths.size() == scannedPaths.size() && scannedPaths.containsAll(paths)) {
            return false;
        }
        AppPreferences.setScannedMusic(context, paths);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean changed) {
        if (changed) {
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_detect_new_music"));
        }
    }
}
