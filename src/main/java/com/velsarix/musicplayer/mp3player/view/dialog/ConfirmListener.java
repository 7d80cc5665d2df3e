/*
 * Callback that ConfirmDialog calls once its confirm button is tapped.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

public interface ConfirmListener {
    void onConfirm();
}
