/*
 * Fills the tutorial view's app-install ad layout from a loaded NativeAppInstallAd and shows it in
 * place of the other two ad containers. Each asset is written into the view the layout exposes for
 * it. Video or still image is chosen through the ad's VideoController. Price, store and rating are
 * hidden when the ad lacks them. Last of all, the ad is attached with setNativeAd.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.velsarix.musicplayer.mp3player.R;

import java.util.List;

class AppInstallAdLoadedListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    AppInstallAdLoadedListener(AnimationTutorialView animationTutorialView) {
        tutorialView = animationTutorialView;
    }

    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        // The field is assigned before the null check. A null ad therefore clears the stored
        // reference and leaves all visibility as it was.
        tutorialView.nativeAppInstallAd = nativeAppInstallAd;
        if (tutorialView.nativeAppInstallAd != null) {
            // 8 is GONE and 0 is VISIBLE, so of the three ad containers only installAdView stays
            // on screen.
            tutorialView.contentAdView.setVisibility(8);
            tutorialView.installAdView.setVisibility(0);
            tutorialView.nativeAdContent.setVisibility(8);
            // hasVideoContent below decides whether the media view or the image view carries the
            // creative.
            VideoController videoController = nativeAppInstallAd.getVideoController();
            ((TextView) tutorialView.installAdView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
            ((TextView) tutorialView.installAdView.getBodyView()).setText(nativeAppInstallAd.getBody());
            ((Button) tutorialView.installAdView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
            ((ImageView) tutorialView.installAdView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
            // Both candidate views are looked up inside installAdView. Whichever one is not used
            // is hidden with GONE.
            MediaView mediaView = (MediaView) tutorialView.installAdView.findViewById(R.id.b_);
            ImageView imageView = (ImageView) tutorialView.installAdView.findViewById(R.id.b9);
            if (videoController.hasVideoContent()) {
                tutorialView.installAdView.setMediaView(mediaView);
                imageView.setVisibility(8);
            } else {
                tutorialView.installAdView.setImageView(imageView);
                mediaView.setVisibility(8);
                // Any exception while reading or setting the image is printed and swallowed, so
                // the price, store, rating and setNativeAd steps still run.
                try {
                    List<NativeAd.Image> images = nativeAppInstallAd.getImages();
                    // An empty image list leaves the image view without a drawable.
                    if (images.size() > 0) {
                        imageView.setImageDrawable(images.get(0).getDrawable());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 4 is INVISIBLE, so a missing price keeps its slot and the layout does not shift.
            // Store and rating below follow the same rule.
            if (nativeAppInstallAd.getPrice() == null) {
                tutorialView.installAdView.getPriceView().setVisibility(4);
            } else {
                tutorialView.installAdView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) tutorialView.installAdView.getPriceView()).setText(nativeAppInstallAd.getPrice());
            }
            if (nativeAppInstallAd.getStore() == null) {
                tutorialView.installAdView.getStoreView().setVisibility(4);
            } else {
                tutorialView.installAdView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) tutorialView.installAdView.getStoreView()).setText(nativeAppInstallAd.getStore());
            }
            if (nativeAppInstallAd.getStarRating() == null) {
                tutorialView.installAdView.getStarRatingView().setVisibility(4);
            } else {
                ((RatingBar) tutorialView.installAdView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
                tutorialView.installAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            // This runs after every asset view is filled, so the registered ad matches what is
            // displayed.
            tutorialView.installAdView.setNativeAd(nativeAppInstallAd);
        }
    }

    final AnimationTutorialView tutorialView;
}
