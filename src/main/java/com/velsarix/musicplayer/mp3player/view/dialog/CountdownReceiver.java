/*
 * Broadcast receiver that writes each received countdown value into a SleepTimerDialog's time text
 * and dismisses the dialog when the value reaches zero.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velsarix.musicplayer.mp3player.mediastore.TimeUtils;

class CountdownReceiver extends BroadcastReceiver {
    final SleepTimerDialog dialog;

    CountdownReceiver(SleepTimerDialog sleepTimerDialog)
    {
        dialog = sleepTimerDialog;
    }

    @Override
	public void onReceive(Context context, Intent intent)
    {
        dialog.timeText.setText(TimeUtils.formatSeconds((new StringBuilder()).append("").append(intent.getLongExtra("countdown", 0L)).toString()));
        // A missing countdown extra reads as 0, so it also shows the zero time and closes the
        // dialog.
        if (intent.getLongExtra("countdown", 0L) == 0L)
            dialog.dismiss();
    }

}
