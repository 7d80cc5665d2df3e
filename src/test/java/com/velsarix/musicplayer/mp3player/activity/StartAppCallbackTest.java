package com.velsarix.musicplayer.mp3player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.velsarix.musicplayer.mp3player.user.AdsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import device.Host;
import device.Network;

/**
 * The start-app answer of the server stand-in, as MainActivity asks for it on a connected device,
 * and the remove-ads purchase that billing then turns down.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppCallbackTest {
    private Host host;

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    @Test
    public void answerFeedsUpdateLanguageAdsAndBillingWhichTurnsDownRemovingAds() throws Exception {
        host = new Host(new File("stubs/music"));
        shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        Network.connect(host.app);
        MainActivity main = (MainActivity) host.returning().launch();
        host.settle(3000);

        List<String> texts = host.texts();
        // The server offers version 15 (this is 14) and places the user in France.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("A new version", "Version 15 brings new themes.")));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("English", "Français")));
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
