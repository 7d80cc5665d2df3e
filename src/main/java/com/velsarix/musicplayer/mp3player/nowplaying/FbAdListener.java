package com.velsarix.musicplayer.mp3player.nowplaying;

import android.util.Log;
import android.view.View;

import com.facebook.ads.a_2;
import com.facebook.ads.ay;
import com.facebook.ads.b_2;
import com.facebook.ads.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the fragment's own ad layout from fragment.facebookAd, then hands control back through
 * flipToAd or loadNativeAds.
 */
class FbAdListener implements ay {
    final  NowPlayingFragment fragment;
    FbAdListener(NowPlayingFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void a(a_2 ad) {
        final com.facebook.ads.a_2 nativeAd = fragment.facebookAd;

        nativeAd.v();
        if (nativeAd != null) {
            // Only one of the three ad layouts is visible at a time, so the two other ad views are
            // hidden here.
            fragment.contentAdView.setVisibility(View.GONE);
            fragment.installAdView.setVisibility(View.GONE);
            fragment.adContainer.setVisibility(View.VISIBLE);

            com.facebook.ads.b_2 adView = new b_2(fragment.context, nativeAd, true);

            // Index 0 puts the new view first in the footer, ahead of any existing children.
            fragment.adFooterLayout.addView(adView, 0);

            // Set the text
            fragment.adTitleText.setText(nativeAd.m());
            fragment.adBodyText.setText(nativeAd.n());
            fragment.adHeadlineText.setText(nativeAd.p());

            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
            fragment.adActionButton.setVisibility(nativeAd.k() ? View.VISIBLE : View.INVISIBLE);
            fragment.adActionButton.setText(nativeAd.o());
            fragment.adSponsorText.setText(nativeAd.q());

            // Register the Title and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            // Only the title and the action button go in the clickable list.
            clickableViews.add(fragment.adTitleText);
            clickableViews.add(fragment.adActionButton);
            nativeAd.a(fragment.adContainer, fragment.adMediaView, fragment.adIconView, clickableViews);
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
    public void a(a_2 ad, i error) {
        // Logs the reported value under an onError tag, then asks the fragment to load native ads
        // again.
        Log.e("NowPlayingControl","onError: "+error.b());
        fragment.loadNativeAds();
    }

    @Override
    public void b(a_2 ad) {

    }

    @Override
    public void c(a_2 ad) {

    }

    @Override
    public void d(a_2 ad) {

    }
}
