/*
 * Single-method callback passed along with written rating feedback; RateAppSubmitCallback
 * implements it.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

public interface RateAppCallback {
    void onSubmitted();
}
