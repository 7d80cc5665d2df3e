/*
 * Binds the tutorial view's Facebook native ad into nativeAdContent once it loads, and hides the
 * two Google ad containers. The ad used is the view's facebookNativeAd field, not the callback
 * argument. When that field is null, and on any load error, the work goes to the view's
 * loadNativeAd.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

class TutorialFacebookNativeAdListener implements NativeAdListener {
    TutorialFacebookNativeAdListener(AnimationTutorialView animationTutorialView) {
        tutorialView = animationTutorialView;
    }

    public void onAdLoaded(Ad ad) {
        // Binding needs the stored facebookNativeAd; the ad passed to this callback is not read.
        if (tutorialView.facebookNativeAd != null) {
            // Clears any earlier view registration before the views are registered again below.
            tutorialView.facebookNativeAd.unregisterView();
            tutorialView.contentAdView.setVisibility(8);
            tutorialView.installAdView.setVisibility(8);
            // 8 is GONE and 0 is VISIBLE, so only the Facebook native container shows.
            tutorialView.nativeAdContent.setVisibility(0);
            // Index 0 puts the AdChoicesView ahead of adLayout's existing children.
            tutorialView.adLayout.addView(new AdChoicesView(tutorialView.context, tutorialView.facebookNativeAd, true), 0);
            // adHeadline shows the advertiser name, adDescription the body text and adBody the
            // social context.
            tutorialView.adHeadline.setText(tutorialView.facebookNativeAd.getAdvertiserName());
            tutorialView.adDescription.setText(tutorialView.facebookNativeAd.getAdBodyText());
            tutorialView.adBody.setText(tutorialView.facebookNativeAd.getAdSocialContext());
            // INVISIBLE keeps the button's space when hasCallToAction() is false.
            tutorialView.adActionButton.setVisibility(tutorialView.facebookNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            tutorialView.adActionButton.setText(tutorialView.facebookNativeAd.getAdCallToAction());
            tutorialView.adAdvertiser.setText(tutorialView.facebookNativeAd.getSponsoredTranslation());
            // Only the headline and the action button are registered as clickable.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(tutorialView.adHeadline);
            clickableViews.add(tutorialView.adActionButton);
            // nativeAdContent is the registered container, with adMediaView and adIconView
            // supplying the media and the icon.
            tutorialView.facebookNativeAd.registerViewForInteraction(tutorialView.nativeAdContent, tutorialView.adMediaView, tutorialView.adIconView, clickableViews);
            return;
        }
        // Without a stored ad, all three containers are hidden before loadNativeAd is called.
        tutorialView.contentAdView.setVisibility(8);
        tutorialView.installAdView.setVisibility(8);
        tutorialView.nativeAdContent.setVisibility(8);
        tutorialView.loadNativeAd();
    }

    public void onError(Ad ad, AdError adError) {
        Log.e(AnimationTutorialView.TAG, "onError: " + adError.getErrorMessage());
        // A load error also goes to loadNativeAd, after the message is logged.
        tutorialView.loadNativeAd();
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    public void onMediaDownloaded(Ad ad) {
    }

    final AnimationTutorialView tutorialView;
}
