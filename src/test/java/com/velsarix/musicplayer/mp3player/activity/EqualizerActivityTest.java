/*
 * Drives the equalizer screen through Host over the sample music folder. After a returning launch,
 * EqualizerActivity's switches and seek bars act on the equalizer, bass boost and virtualizer of
 * PlayMusicLocalService's single instance. The test then leaves and reopens the screen to check
 * that each control comes back from AppPreferences.
 */
package com.velsarix.musicplayer.mp3player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.support.v7.widget.SwitchCompat;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import device.Host;

/** The equalizer screen on the music service's effects, and its settings kept for the next start. */
@RunWith(RobolectricTestRunner.class)
public class EqualizerActivityTest {
    private Host host;

    @Before
    public void setUp() {
        // Each test gets a fresh Host over stubs/music, which tearDown closes.
        host = new Host(new File("stubs/music"));
    }

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    @Test
    public void onOffPresetsBandsBassBoostAndVirtualizerKeptAcrossStarts() throws Exception {
        host.returning().launch();
        host.open(new Intent(host.app, EqualizerActivity.class));
        // This same Equalizer object is read after each control change.
        Equalizer equalizer = PlayMusicLocalService.getInstance().getEqualizer();

        SwitchCompat onOff = (SwitchCompat) host.view("v5");
        Spinner presets = (Spinner) host.view("ub");
        // The equalizer starts off, and the preset spinner stays disabled until it is switched on.
        assertFalse(onOff.isChecked());
        assertFalse(presets.isEnabled());
        onOff.performClick();
        assertTrue(equalizer.getEnabled());
        assertTrue(presets.isEnabled());
        // The spinner lists every preset the equalizer reports.
        assertEquals(equalizer.getNumberOfPresets(), presets.getAdapter().getCount());
        presets.setSelection(1);
        // settle lets the selection callback run before the preset is read.
        host.settle(500);
        assertEquals(1, equalizer.getCurrentPreset());
        assertEquals(1, AppPreferences.getEqualizerPreset(host.app));

        SeekBar firstBand = (SeekBar) host.view("tq");
        firstBand.setProgress(75);
        short[] range = equalizer.getBandLevelRange();
        // Progress maps linearly onto the band level range. With a range of -1500 to 1500,
        // progress 75 gives -1500 + 3000 * 75 / 100 = 750.
        assertEquals(range[0] + (range[1] - range[0]) * 75 / 100, equalizer.getBandLevel((short) 0));

        ((SwitchCompat) host.view("v4")).performClick();
        ((SeekBar) host.view("tp")).setProgress(600);
        ((SwitchCompat) host.view("v6")).performClick();
        ((SeekBar) host.view("tv")).setProgress(300);
        // The v4/tp and v6/tv pairs drive bass boost and virtualizer; the strengths are stored
        // exactly as set.
        assertTrue(PlayMusicLocalService.getInstance().getBassBoost().getEnabled());
        assertEquals(600, AppPreferences.getBassBoostStrength(host.app));
        assertTrue(PlayMusicLocalService.getInstance().getVirtualizer().getEnabled());
        assertEquals(300, AppPreferences.getVirtualizerStrength(host.app));

        // Going back closes the screen, so the next open builds it anew from the stored settings.
        host.back();
        host.open(new Intent(host.app, EqualizerActivity.class));
        assertTrue(((SwitchCompat) host.view("v5")).isChecked());
        assertEquals(1, ((Spinner) host.view("ub")).getSelectedItemPosition());
        assertTrue(((SwitchCompat) host.view("v4")).isChecked());
        assertEquals(600, ((SeekBar) host.view("tp")).getProgress());
        assertTrue(((SwitchCompat) host.view("v6")).isChecked());
        assertEquals(300, ((SeekBar) host.view("tv")).getProgress());
    }
}
