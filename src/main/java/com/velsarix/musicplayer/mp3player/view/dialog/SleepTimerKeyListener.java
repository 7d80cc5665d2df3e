/*
 * Intercepts the back key for SleepTimerDialog, logs an analytics event and then dismisses the
 * dialog; every other key is left alone.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;

class SleepTimerKeyListener implements DialogInterface.OnKeyListener {
    final SleepTimerDialog dialog;

    SleepTimerKeyListener(SleepTimerDialog sleepTimerDialog)
    {
        dialog = sleepTimerDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
    {
        // 4 is KeyEvent.KEYCODE_BACK; returning true consumes it, so the dialog closes through
        // dismiss() here instead of the default cancel path.
        if (keyCode == 4)
        {
			AnalyticsTracker
                    .getInstance(
                            dialog.context)
                    .sendEvent(
                            dialog.context,
                            "Now Playing Screen",
                            "Sleep Timer Dialog Action",
                            "Click Back Bottom");
            dialogInterface.dismiss();
            return true;
        } else
        {
            return false;
        }
    }
}
