/*
 * Takes the shared RemoteConfigManager instance under Robolectric and checks its rate rules and
 * four ad settings against fixed values, calling nothing on it before reading.
 */
package com.velsarix.musicplayer.mp3player.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.velsarix.musicplayer.mp3player.entity.RateEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Remote config: the rate rules and ad settings the app reads come from its defaults, R.xml.c. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {

    @Test
    public void readsRateRulesAndAdSettingsFromTheDefaults() {
        RemoteConfigManager config = RemoteConfigManager.getInstance();

        ArrayList<RateEntity> rules = config.getRateDialogs();
        // The list is compared by its printed form, so both the order of the four rules and each
        // RateEntity's toString must match.
        assertEquals("[1_3_2_0, 2_6_4_0, 3_10_7_0, 4_15_14_0]", rules.toString());
        assertEquals(3, config.getNativeAllSongAdsPosition());
        assertEquals(3, config.getStartAppFullAdsCount());
        assertTrue(config.isBannerStoreAdsEnabled());
        assertEquals("fb", config.getAdNetwork());
    }
}
