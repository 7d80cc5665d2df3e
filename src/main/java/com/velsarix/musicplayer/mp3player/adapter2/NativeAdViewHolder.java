/*
 * Holds a row for AllSongAdapter that can show a native ad, looking up three ad containers when
 * the row is created. Two Google ad views, a content ad and an app-install ad, are each given the
 * child views for headline, body, call-to-action and their other assets, so the ad library knows
 * where each asset goes. The third container, a LinearLayout, supplies plain views plus an
 * AdIconView from the Facebook ads SDK, kept in package fields.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.velsarix.musicplayer.mp3player.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    final AllSongAdapter adapter;
    NativeContentAdView nativeContentAd;
    NativeAppInstallAdView nativeAppInstallAd;
    LinearLayout adContent;
    TextView headline;
    TextView advertiser;
    RelativeLayout mediaContainer;
    TextView body;
    AdIconView iconView;
    Button callToAction;

    NativeAdViewHolder(AllSongAdapter allSongAdapter, View itemView) {
        super(itemView);
        adapter = allSongAdapter;
        // All three containers must exist in the inflated row. The calls below dereference each
        // one, so a missing id throws a NullPointerException during construction.
        nativeContentAd = (NativeContentAdView) itemView.findViewById(R.id.av);
        nativeAppInstallAd = (NativeAppInstallAdView) itemView.findViewById(R.id.au);
        adContent = (LinearLayout) itemView.findViewById(R.id.f_);
        // These lookups search inside nativeContentAd itself, so each id must belong to one of its
        // descendants; a missing id passes null to the setter.
        nativeContentAd.setHeadlineView(nativeContentAd.findViewById(R.id.d6));
        nativeContentAd.setImageView(nativeContentAd.findViewById(R.id.d7));
        nativeContentAd.setBodyView(nativeContentAd.findViewById(R.id.d4));
        nativeContentAd.setCallToActionView(nativeContentAd.findViewById(R.id.d5));
        nativeContentAd.setLogoView(nativeContentAd.findViewById(R.id.d8));
        nativeContentAd.setAdvertiserView(nativeContentAd.findViewById(R.id.d3));
        // Besides headline, body and call-to-action, the app-install ad maps icon, price, star
        // rating and store views, where the content ad maps image, logo and advertiser views.
        nativeAppInstallAd.setHeadlineView(nativeAppInstallAd.findViewById(R.id.b8));
        nativeAppInstallAd.setBodyView(nativeAppInstallAd.findViewById(R.id.b6));
        nativeAppInstallAd.setCallToActionView(nativeAppInstallAd.findViewById(R.id.b7));
        nativeAppInstallAd.setIconView(nativeAppInstallAd.findViewById(R.id.b5));
        nativeAppInstallAd.setPriceView(nativeAppInstallAd.findViewById(R.id.ba));
        nativeAppInstallAd.setStarRatingView(nativeAppInstallAd.findViewById(R.id.bb));
        nativeAppInstallAd.setStoreView(nativeAppInstallAd.findViewById(R.id.bc));
        // These six views are found inside adContent and only stored in fields; none of them is
        // registered with a Google ad view.
        this.mediaContainer = (RelativeLayout) this.adContent.findViewById(R.id.ao);
        this.headline = (TextView) this.adContent.findViewById(R.id.lu);
        this.body = (TextView) this.adContent.findViewById(R.id.ls);
        this.advertiser = (TextView) this.adContent.findViewById(R.id.lt);
        this.iconView = (AdIconView) this.adContent.findViewById(R.id.lv);
        this.callToAction = (Button) this.adContent.findViewById(R.id.lp);

    }
}
