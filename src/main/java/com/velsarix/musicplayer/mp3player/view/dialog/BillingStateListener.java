/*
 * Callback that receives a load's success flag and its result object, which may be null.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

public interface BillingStateListener {
    void onLoaded(boolean isSuccess, Object object);
}
