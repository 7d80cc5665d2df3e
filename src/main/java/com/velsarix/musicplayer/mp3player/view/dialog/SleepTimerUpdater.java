/*
 * Brings a SleepTimerDialog's controls in line with the saved sleep-timer preferences by writing
 * directly to its package-visible fields. When the timer is enabled, it marks the dialog as
 * updating, clicks the radio button for the saved length, checks the switch and shows the
 * remaining time. Otherwise it clears the flag and unchecks the switch. It ends by enabling or
 * disabling the preset group's children to match.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.TimeUtils;
import com.velsarix.musicplayer.mp3player.service.SleepTimerService;

class SleepTimerUpdater implements Runnable {
    final SleepTimerDialog dialog;

    SleepTimerUpdater(SleepTimerDialog sleepTimerDialog)
    {
        dialog = sleepTimerDialog;
    }

    @Override
	public void run()
    {
        dialog.sleepTimer = SleepTimerService.getInstance();
        boolean enabled;
        int timerSetup;
        int j;
        if (AppPreferences.isSleepTimerEnabled(dialog.context))
            enabled = true;
        else
            enabled = false;
        if (enabled)
        {
            // This is set before the performClick calls, so any click handling they trigger
            // already sees it as true.
            dialog.updating = true;
            timerSetup = AppPreferences.getTimerSetup(dialog.context);
            // -1 means no length was saved, so no radio is clicked; 30, 60 and 90 pick their
            // presets, and any other value, such as 45, picks the custom one.
            if (timerSetup != -1)
            {
                // Select the preset matching the saved timer length
                switch (timerSetup)
                {
                case 30:
                    dialog.radio30.performClick();
                    break;

                case 60:
                    dialog.radio60.performClick();
                    break;

                case 90:
                    dialog.radio90.performClick();
                    break;

                default:
                    dialog.radioCustom.performClick();
                    break;
                }
            }
            dialog.enableSwitch.setChecked(true);
            // A remaining time of -1 leaves the text as it was.
            if (dialog.sleepTimer.getRemainingMillis() != -1L)
                dialog.timeText.setText(TimeUtils.formatSeconds((new StringBuilder()).append("").append(dialog.sleepTimer.getRemainingMillis()).toString()));

        } else
        {
            dialog.updating = false;
            dialog.enableSwitch.setChecked(false);
        }
        j = 0;
        while(j < dialog.presetGroup.getChildCount()) 
        {
            dialog.presetGroup.getChildAt(j).setEnabled(enabled);
            // Stepping by two touches only the children at indexes 0, 2, 4 and so on; in a group
            // of five children, indexes 1 and 3 keep their state.
            j += 2;
        }
    }
}
