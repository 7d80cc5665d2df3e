/*
 * Fills the now-playing screen's app-install native ad view when an app-install ad loads through
 * the Google Mobile Ads SDK. The ad is stored on the fragment, and the content ad view and
 * Facebook ad container are hidden so only this view shows. Headline, body, call to action and
 * icon are copied, and either a video MediaView or a still image is chosen. Price, store and
 * rating are shown or hidden, and then the ad is bound to the view and the fragment flips to it.
 */
package com.velsarix.musicplayer.mp3player.nowplaying;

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

class AppInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final NowPlayingFragment fragment;
    AppInstallAdListener(NowPlayingFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        // Show the app install ad.
        fragment.installAd = nativeAppInstallAd;
        // The null check runs after the ad is stored, so a null ad still clears the fragment's
        // field but leaves every view as it was.
        if (fragment.installAd != null) {
            fragment.contentAdView.setVisibility(View.GONE);
            fragment.installAdView.setVisibility(View.VISIBLE);
            fragment.adContainer.setVisibility(View.GONE);
            // Whether the ad has video decides below which of the two media views is registered
            // with the ad view and which is hidden.
            VideoController vc = nativeAppInstallAd.getVideoController();

            ((TextView) fragment.installAdView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
            ((TextView) fragment.installAdView.getBodyView()).setText(nativeAppInstallAd.getBody());
            ((Button) fragment.installAdView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
            ((ImageView) fragment.installAdView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

            MediaView mediaView = (MediaView)fragment.installAdView.findViewById(R.id.b_);
            ImageView mainImageView = (ImageView)fragment.installAdView.findViewById(R.id.b9);

            // Apps can check the VideoController's hasVideoContent property to determine if the
            // NativeAppInstallAd has a video asset.
            if (vc.hasVideoContent()) {
                fragment.installAdView.setMediaView(mediaView);
                mainImageView.setVisibility(View.GONE);
            } else {
                // Without video, the first image, if any, fills the still image view; an empty
                // list leaves it as it was, and an exception is printed so that price, store,
                // rating and binding still run.
                fragment.installAdView.setImageView(mainImageView);
                mediaView.setVisibility(View.GONE);

                List<NativeAd.Image> images = nativeAppInstallAd.getImages();
                try {
                    if (images.size() > 0) {
                        ((ImageView) mainImageView).setImageDrawable(images.get(0).getDrawable());
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // A missing price, store or rating is made INVISIBLE rather than GONE, so its space
            // stays in the layout between ads.
            if (nativeAppInstallAd.getPrice() == null) {
                fragment.installAdView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                fragment.installAdView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) fragment.installAdView.getPriceView()).setText(nativeAppInstallAd.getPrice());
            }

            if (nativeAppInstallAd.getStore() == null) {
                fragment.installAdView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                fragment.installAdView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) fragment.installAdView.getStoreView()).setText(nativeAppInstallAd.getStore());
            }

            if (nativeAppInstallAd.getStarRating() == null) {
                fragment.installAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) fragment.installAdView.getStarRatingView())
                        .setRating(nativeAppInstallAd.getStarRating().floatValue());
                fragment.installAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            // Assign native ad object to the native view.
            fragment.installAdView.setNativeAd(nativeAppInstallAd);
            // The ad is bound only after every asset view has been filled, and then the fragment
            // flips to show it.
            fragment.flipToAd();
        }
    }
}
