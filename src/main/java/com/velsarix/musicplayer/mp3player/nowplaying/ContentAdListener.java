/*
 * Fills the now-playing screen's content native ad view when a Google content ad loads. The ad is
 * stored on the fragment and only the content ad view is shown. Headline, body, call to action,
 * advertiser, first image and logo are copied, and then the ad is bound and the fragment flips to
 * it.
 */
package com.velsarix.musicplayer.mp3player.nowplaying;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.List;

class ContentAdListener implements NativeContentAd.OnContentAdLoadedListener {
    final NowPlayingFragment fragment;
    ContentAdListener(NowPlayingFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        // Show the content ad.
        fragment.contentAd = nativeContentAd;
        // A null ad clears the fragment's field and leaves all the views untouched.
        if (fragment.contentAd != null) {
            fragment.contentAdView.setVisibility(View.VISIBLE);
            fragment.installAdView.setVisibility(View.GONE);
            fragment.adContainer.setVisibility(View.GONE);
            ((TextView) fragment.contentAdView.getHeadlineView()).setText(fragment.contentAd.getHeadline());
            ((TextView) fragment.contentAdView.getBodyView()).setText(fragment.contentAd.getBody());
            ((TextView) fragment.contentAdView.getCallToActionView()).setText(fragment.contentAd.getCallToAction());
            ((TextView) fragment.contentAdView.getAdvertiserView()).setText(fragment.contentAd.getAdvertiser());

            List<NativeAd.Image> images = fragment.contentAd.getImages();

            // Only the first image is used; an empty list leaves the image view as it was, and an
            // exception is printed so that the logo and binding still run.
            try {
                if (images.size() > 0) {
                    ((ImageView) fragment.contentAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            NativeAd.Image logoImage = fragment.contentAd.getLogo();

            // A missing logo is made INVISIBLE so its space is kept in the layout.
            if (logoImage == null) {
                fragment.contentAdView.getLogoView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) fragment.contentAdView.getLogoView()).setImageDrawable(logoImage.getDrawable());
                fragment.contentAdView.getLogoView().setVisibility(View.VISIBLE);
            }

            // Assign native ad object to the native view.
            fragment.contentAdView.setNativeAd(fragment.contentAd);
            fragment.flipToAd();
        }
    }
}
