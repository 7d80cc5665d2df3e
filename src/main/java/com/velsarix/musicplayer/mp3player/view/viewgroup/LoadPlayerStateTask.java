/*
 * Fetches the playback service singleton on a worker thread and stores it in the owner's
 * musicService field. Then, on the UI thread, it syncs the shuffle, play/pause and repeat
 * controls. musicService is written off the UI thread and read afterwards in updateControls.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;

class LoadPlayerStateTask extends AsyncTask<Void, Void, Void> {

    final NowPlayingView owner;

    LoadPlayerStateTask(NowPlayingView owner) {
        this.owner = owner;

    }

    @Override
    protected Void doInBackground(Void... params) {
        owner.musicService = PlayMusicLocalService.getInstance();
        return null;
    }

    protected void updateControls(Void param) {
        // The shuffle icon follows the stored preference, not the service.
        if (AppPreferences.isShuffleEnabled(owner.context))
            owner.shuffleButton.setImageResource(R.drawable.ic_shuffle_white_selected);
        else
            owner.shuffleButton.setImageResource(R.drawable.ic_shuffle_white);

        // update playing / pause button

        if (owner.musicService != null && owner.musicService.isPlaying()) {
            // State 2 is chosen only while a service instance exists and reports playing. State 1
            // covers every other case, including a null service.
            owner.progressDrawable.setState(2);
        } else {
            owner.progressDrawable.setState(1);

        }

        owner.updateRepeatIcon();

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        updateControls(aVoid);
    }

}
