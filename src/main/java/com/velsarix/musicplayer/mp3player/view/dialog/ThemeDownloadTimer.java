/*
 * Countdown whose ticks do nothing and whose finish dismisses the theme download dialog; with 2000
 * ms and 1000 ms, only the finish matters.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.os.CountDownTimer;

class ThemeDownloadTimer extends CountDownTimer {
    final ThemeDownloadDialog dialog;

    ThemeDownloadTimer(ThemeDownloadDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        dialog.dismiss();
    }
}
