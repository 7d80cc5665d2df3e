package com.velsarix.musicplayer.mp3player.user;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class RemoteConfigFetchListener implements OnCompleteListener<Void> {

    final RemoteConfigManager manager;

    RemoteConfigFetchListener(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // remoteConfig.activateFetched() runs only after a successful fetch; a failure only prints the
        // exception's stack trace.
        if (task.isSuccessful()) {
            manager.remoteConfig.activateFetched();
        } else {
            task.getException().printStackTrace();
        }
    }
}
