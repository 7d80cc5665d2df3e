package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.util.Log;
import android.view.View;

import com.facebook.ads.a_2;
import com.facebook.ads.ay;
import com.facebook.ads.b_2;
import com.facebook.ads.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the tutorial's native ad slot from a Facebook native ad and asks for another ad after an
 * error.
 */
class TutorialFacebookNativeAdListener implements ay {
    TutorialFacebookNativeAdListener(AnimationTutorialView animationTutorialView) {
        tutorialView = animationTutorialView;
    }

    public void a(a_2 ad) {
        tutorialView.facebookNativeAd.v();
        if (tutorialView.facebookNativeAd != null) {
            // Only the Facebook layout stays visible; the two AdMob views are GONE, not just
            // hidden.
            tutorialView.contentAdView.setVisibility(8);
            tutorialView.installAdView.setVisibility(8);
            tutorialView.nativeAdContent.setVisibility(0);
            // Index 0 puts the b_2 view ahead of adLayout's existing children.
            tutorialView.adLayout.addView(new b_2(tutorialView.context, tutorialView.facebookNativeAd, true), 0);
            tutorialView.adTitle.setText(tutorialView.facebookNativeAd.m());
            tutorialView.adDescription.setText(tutorialView.facebookNativeAd.n());
            tutorialView.adBody.setText(tutorialView.facebookNativeAd.p());
            // INVISIBLE keeps the button's space when k() is false.
            tutorialView.adActionButton.setVisibility(tutorialView.facebookNativeAd.k() ? View.VISIBLE : View.INVISIBLE);
            tutorialView.adActionButton.setText(tutorialView.facebookNativeAd.o());
            tutorialView.adAdvertiser.setText(tutorialView.facebookNativeAd.q());
            // Only the title and the action button are passed as clickable views.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(tutorialView.adTitle);
            clickableViews.add(tutorialView.adActionButton);
            tutorialView.facebookNativeAd.a(tutorialView.nativeAdContent, tutorialView.adMediaView, tutorialView.adIconView, clickableViews);
            return;
        }
        tutorialView.contentAdView.setVisibility(8);
        tutorialView.installAdView.setVisibility(8);
        tutorialView.nativeAdContent.setVisibility(8);
        tutorialView.loadNativeAd();
    }

    public void a(a_2 ad, i adError) {
        Log.e(AnimationTutorialView.TAG, "onError: " + adError.b());
        // Each error calls loadNativeAd again at once.
        tutorialView.loadNativeAd();
    }

    public void b(a_2 ad) {
    }

    public void c(a_2 ad) {
    }

    public void d(a_2 ad) {
    }

    final AnimationTutorialView tutorialView;
}
