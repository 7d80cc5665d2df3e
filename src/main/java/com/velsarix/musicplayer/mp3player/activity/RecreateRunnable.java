/*
 * Recreates the settings activity held by the given dismiss listener; SettingDismissListener posts
 * it after a delay.
 */
package com.velsarix.musicplayer.mp3player.activity;

class RecreateRunnable implements Runnable {
    final SettingDismissListener listener;

    RecreateRunnable(SettingDismissListener settingdismisslistener) {
        listener = settingdismisslistener;
    }

    @Override
    public void run() {
        listener.activity.recreate();
    }
}
