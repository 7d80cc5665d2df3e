/*
 * Handles Facebook Audience Network callbacks for the now-playing native ad. On load it uses the
 * ad already stored in the fragment's facebookAd field, not the callback's Ad, to fill the
 * Facebook ad container, and it hides both Google ad views. When that field is null, or when an
 * error arrives, it hides the ad views as needed and calls the fragment's loadNativeAds instead.
 */
package com.velsarix.musicplayer.mp3player.nowplaying;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

class FbAdListener implements NativeAdListener {
    final  NowPlayingFragment fragment;
    FbAdListener(NowPlayingFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onAdLoaded(Ad ad) {
        final com.facebook.ads.NativeAd nativeAd = fragment.facebookAd;

        if (nativeAd != null) {
            // Unregistering first drops any earlier click registration before the same ad is
            // registered again below.
            nativeAd.unregisterView();
            fragment.contentAdView.setVisibility(View.GONE);
            fragment.installAdView.setVisibility(View.GONE);
            fragment.adContainer.setVisibility(View.VISIBLE);

            com.facebook.ads.AdChoicesView adView = new AdChoicesView(fragment.context, nativeAd, true);

            // The AdChoices view is inserted at index 0 of the footer, ahead of its existing
            // children.
            fragment.adFooterLayout.addView(adView, 0);

            // Set the text
            fragment.adTitleText.setText(nativeAd.getAdvertiserName());
            fragment.adBodyText.setText(nativeAd.getAdBodyText());
            fragment.adHeadlineText.setText(nativeAd.getAdSocialContext());

            // With no call to action the button becomes INVISIBLE, keeping its space, but its text
            // is set either way.
            fragment.adActionButton.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            fragment.adActionButton.setText(nativeAd.getAdCallToAction());
            fragment.adSponsorText.setText(nativeAd.getSponsoredTranslation());

            // Register the Title and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            // Only the title and call-to-action button are clickable; the container, media view
            // and icon go to registerViewForInteraction as the ad's views.
            clickableViews.add(fragment.adTitleText);
            clickableViews.add(fragment.adActionButton);
            nativeAd.registerViewForInteraction(fragment.adContainer, fragment.adMediaView, fragment.adIconView, clickableViews);
            fragment.flipToAd();
        }
        else
        {
            fragment.contentAdView.setVisibility(View.GONE);
            fragment.installAdView.setVisibility(View.GONE);
            fragment.adContainer.setVisibility(View.GONE);
            fragment.loadNativeAds();
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("NowPlayingControl","onError: "+error.getErrorMessage());
        // An error logs the SDK's message and asks the fragment for a new load through
        // loadNativeAds.
        fragment.loadNativeAds();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
