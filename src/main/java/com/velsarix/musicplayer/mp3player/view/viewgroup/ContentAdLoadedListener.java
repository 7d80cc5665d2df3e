/*
 * Fills the tutorial view's content-ad layout from a loaded NativeContentAd, shows that layout and
 * hides the app-install and Facebook native containers. Text assets, the first image and an
 * optional logo are bound. Then the ad is attached with setNativeAd.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.List;

class ContentAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {
    ContentAdLoadedListener(AnimationTutorialView animationTutorialView) {
        tutorialView = animationTutorialView;
    }

    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        // The ad is stored before the null check, so a null ad clears the field and leaves the
        // current layout untouched.
        tutorialView.nativeContentAd = nativeContentAd;
        if (tutorialView.nativeContentAd != null) {
            // 0 is VISIBLE and 8 is GONE, so only contentAdView remains visible.
            tutorialView.contentAdView.setVisibility(0);
            tutorialView.installAdView.setVisibility(8);
            tutorialView.nativeAdContent.setVisibility(8);
            ((TextView) tutorialView.contentAdView.getHeadlineView()).setText(tutorialView.nativeContentAd.getHeadline());
            ((TextView) tutorialView.contentAdView.getBodyView()).setText(tutorialView.nativeContentAd.getBody());
            ((TextView) tutorialView.contentAdView.getCallToActionView()).setText(tutorialView.nativeContentAd.getCallToAction());
            ((TextView) tutorialView.contentAdView.getAdvertiserView()).setText(tutorialView.nativeContentAd.getAdvertiser());
            List<NativeAd.Image> images = tutorialView.nativeContentAd.getImages();
            // Only the first image is used; an empty list leaves the image view unchanged.
            if (images.size() > 0) {
                ((ImageView) tutorialView.contentAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
            }
            NativeAd.Image logo = tutorialView.nativeContentAd.getLogo();
            // A missing logo hides the logo view with INVISIBLE (4), which keeps its space; a
            // present logo sets it back to VISIBLE (0).
            if (logo == null) {
                tutorialView.contentAdView.getLogoView().setVisibility(4);
            } else {
                ((ImageView) tutorialView.contentAdView.getLogoView()).setImageDrawable(logo.getDrawable());
                tutorialView.contentAdView.getLogoView().setVisibility(0);
            }
            // setNativeAd comes after all asset views are filled.
            tutorialView.contentAdView.setNativeAd(tutorialView.nativeContentAd);
        }
    }

    final AnimationTutorialView tutorialView;
}
