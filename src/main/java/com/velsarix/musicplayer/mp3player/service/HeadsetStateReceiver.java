/*
 * Follows headset plug changes from the broadcast's state extra by setting service.repeatMode to 1
 * when plugged and 0 when unplugged. Playback is paused whenever repeatMode is 0.
 */
package com.velsarix.musicplayer.mp3player.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HeadsetStateReceiver extends BroadcastReceiver {
    final PlayMusicLocalService service;
    /**
     * This flag lets only real transitions change repeatMode; a repeated report of the same state
     * is ignored.
     */
    private boolean plugged;

    HeadsetStateReceiver(PlayMusicLocalService playmusiclocalservice) {

        super();
        service = playmusiclocalservice;
        plugged = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.hasExtra("state")) {
            if(plugged && intent.getIntExtra("state", 0) == 0){
                plugged = false;
                service.repeatMode = 0;
            }else if(!plugged && intent.getIntExtra("state", 0) == 1){
                plugged = true;
                service.repeatMode = 1;
            }
        }

        // headset not plugged in: pause playback
        if(service.repeatMode == 0 ){
            // The check runs for every broadcast, including ones with no state extra, so any
            // broadcast that arrives while repeatMode is 0 pauses again.
            service.pausePlayback();
        }
    }
}
