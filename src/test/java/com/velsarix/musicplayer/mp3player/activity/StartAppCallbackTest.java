package com.velsarix.musicplayer.mp3player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velsarix.musicplayer.mp3player.user.AdsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import device.Host;

/**
 * The start-app answer of the server stand-in, as MainActivity asks for it on a connected device,
 * and the remove-ads purchase that billing then turns down. (The language suggestion it also
 * brings is MainActivityTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppCallbackTest {
    private Host host;

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    @Test
    public void answerFeedsUpdateAdsAndBillingWhichTurnsDownRemovingAds() throws Exception {
        host = new Host(new File("stubs/music"));
        MainActivity main = (MainActivity) host.returning().online().launch();
        host.settle(3000);

        // The server offers version 15; this is 14.
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("A new version", "Version 15 brings new themes.")));
        assertEquals("stand-in-admob-banner", AdsManager.getInstance().getExploitation().getAdmobBannerAds());
        assertEquals("remove_ads", AdsManager.getInstance().getRemoveAds2());
        assertNotNull(main.billingProcessor);

        // Removing the ads goes to billing, which answers unpaid: the ads stay.
        assertTrue(main.isBillingReady);
        assertTrue(host.tap("gi"));
        assertFalse(AdsManager.getInstance().isAdsEnabled());
        assertEquals(View.VISIBLE, host.view("gi").getVisibility());
    }
}
