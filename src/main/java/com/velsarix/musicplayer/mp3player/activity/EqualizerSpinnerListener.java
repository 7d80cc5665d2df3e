/*
 * Reacts to a choice in the equalizer preset spinner. It logs the chosen label to analytics, turns
 * the shown label white and saves the position as the stored preset. It then applies that preset
 * to the activity's equalizer and moves the five band bars to the new band levels. It reads and
 * writes equalizer, bandBars, minBandLevel and maxBandLevel on the activity it was built with.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;

class EqualizerSpinnerListener implements AdapterView.OnItemSelectedListener {
    final EqualizerActivity equalizerActivity;

    EqualizerSpinnerListener(EqualizerActivity equalizeractivity) {
        equalizerActivity = equalizeractivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
        // The label comes from child 0 of the spinner, which is the view showing the current
        // selection.
        AnalyticsTracker.getInstance(equalizerActivity).sendEventWithLabel(equalizerActivity,"Equalizer Screen","Equalizer Screen Action","Select Preset",
                ((TextView) adapterview.getChildAt(0)).getText().toString());
        ((TextView) adapterview.getChildAt(0)).setTextColor(android.graphics.Color.WHITE);
        try {
            // The preference is saved before the preset is applied, so if usePreset throws, the
            // saved value stays.
            AppPreferences.setEqualizerPreset(equalizerActivity, i);
            equalizerActivity.equalizer.usePreset((short) i);
            for (int j = 0; j < 5; j = (short) (j + 1)) {
                // Maps each band level onto 0..100 using the activity's level range; with min
                // -1500 and max 1500, a level of 0 gives (0 + 1500) * 100 / 3000 = 50.
                equalizerActivity.bandBars[j].setProgress((equalizerActivity.equalizer.getBandLevel((short) j) - equalizerActivity.minBandLevel) * 100 / (equalizerActivity.maxBandLevel - equalizerActivity.minBandLevel));
            }
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
        } catch (UnsupportedOperationException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?>adapterview) {
    }
}
