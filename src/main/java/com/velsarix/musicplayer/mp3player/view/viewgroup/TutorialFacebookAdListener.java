/*
 * Facebook ad listener for the tutorial view. Only errors are handled: on failure it empties the
 * ad container, clears interstitialAd and puts an AdMob banner in the container, at most once.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velsarix.musicplayer.mp3player.user.AdsManager;

class TutorialFacebookAdListener implements AdListener {
    TutorialFacebookAdListener(AnimationTutorialView animationTutorialView) {
        tutorialView = animationTutorialView;
    }

    public void onAdLoaded(Ad adVar) {
    }

    public void onError(Ad adVar, AdError adError) {
        // The SDK's error message is logged under the tutorial view's TAG.
        Log.e(AnimationTutorialView.TAG, "onError: " + adError.getErrorMessage());
        try {
            tutorialView.adContainer.removeAllViews();
            tutorialView.interstitialAd = null;
            // Fall back to an AdMob banner when the Facebook ad fails
            if (tutorialView.bannerAdView == null) {
                tutorialView.bannerAdView = new AdView(tutorialView.context);
                tutorialView.adContainer.addView(tutorialView.bannerAdView);
                AdRequest adRequest = AdsManager.getInstance().buildAdmobBannerRequest(tutorialView.context, tutorialView.bannerAdView);
                // A null request from AdsManager leaves the banner added but never loaded.
                if (adRequest != null) {
                    tutorialView.bannerAdView.loadAd(adRequest);
                }
            }
        } catch (Exception e) {
            // Any exception in the fallback is printed and swallowed.
            e.printStackTrace();
        }
    }

    public void onAdClicked(Ad adVar) {
    }

    public void onLoggingImpression(Ad adVar) {
    }

    final AnimationTutorialView tutorialView;
}
