package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.util.Log;

import com.facebook.ads.a_2;
import com.facebook.ads.i;
import com.facebook.ads.k;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velsarix.musicplayer.mp3player.user.AdsManager;

/**
 * Holds the tutorial's Facebook banner and replaces it with an AdMob banner when the two-argument
 * callback reports an error.
 */
class TutorialFacebookAdListener implements k {
    TutorialFacebookAdListener(AnimationTutorialView animationTutorialView) {
        tutorialView = animationTutorialView;
    }

    public void a(a_2 adVar) {
    }

    public void a(a_2 adVar, i adError) {
        Log.e(AnimationTutorialView.TAG, "onError: " + adError.b());
        // Any exception is printed and swallowed, so this callback never throws.
        try {
            // The failed banner is removed and its reference dropped before any replacement is
            // added.
            tutorialView.adContainer.removeAllViews();
            tutorialView.facebookBannerView = null;
            // Fall back to an AdMob banner when the Facebook ad fails
            if (tutorialView.bannerAdView == null) {
                tutorialView.bannerAdView = new AdView(tutorialView.context);
                tutorialView.adContainer.addView(tutorialView.bannerAdView);
                AdRequest adRequest = AdsManager.getInstance().buildAdmobBannerRequest(tutorialView.context, tutorialView.bannerAdView);
                // A null request leaves the empty AdView in the container.
                if (adRequest != null) {
                    tutorialView.bannerAdView.loadAd(adRequest);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void b(a_2 adVar) {
    }

    public void c(a_2 adVar) {
    }

    final AnimationTutorialView tutorialView;
}
