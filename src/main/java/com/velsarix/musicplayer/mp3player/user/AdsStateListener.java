/*
 * Callback through which AdsManager.notifyListeners reports the ads-enabled state.
 */
package com.velsarix.musicplayer.mp3player.user;

public interface AdsStateListener {
    void onAdsStateChanged(boolean adsEnabled);
}
