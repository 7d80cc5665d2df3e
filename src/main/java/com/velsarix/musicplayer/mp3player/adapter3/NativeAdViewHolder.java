/*
 * Holds the views of one ad row, which contains three alternative presentations: an AdMob content
 * ad view, an AdMob app install ad view and a plain container used for a Facebook banner ad. The
 * constructor looks all of them up once and registers each AdMob asset child with its ad view.
 * NativeAdAdapter.onBindViewHolder can then fetch those children back through getHeadlineView and
 * the like, and toggle which presentation is visible.
 */
package com.velsarix.musicplayer.mp3player.adapter3;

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
    final NativeAdAdapter adapter;
    NativeContentAdView contentAdView;
    NativeAppInstallAdView installAdView;
    LinearLayout containerLayout;
    RelativeLayout adLayout;
    TextView headlineText, bodyText, advertiserText;
    AdIconView iconView;
    Button actionButton;

    NativeAdViewHolder(NativeAdAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        contentAdView = view.findViewById(R.id.av);
        installAdView = view.findViewById(R.id.au);
        containerLayout = view.findViewById(R.id.f_);

        // Registering these children tells the AdMob ad view which view shows which asset. The
        // binding code casts them to TextView, Button, ImageView or RatingBar, so the layout must
        // use those types.
        contentAdView.setHeadlineView(contentAdView.findViewById(R.id.d6));
        contentAdView.setImageView(contentAdView.findViewById(R.id.d7));
        contentAdView.setBodyView(contentAdView.findViewById(R.id.d4));
        contentAdView.setCallToActionView(contentAdView.findViewById(R.id.d5));
        contentAdView.setLogoView(contentAdView.findViewById(R.id.d8));
        contentAdView.setAdvertiserView(contentAdView.findViewById(R.id.d3));

        installAdView.setHeadlineView(installAdView.findViewById(R.id.b8));
        installAdView.setBodyView(installAdView.findViewById(R.id.b6));
        installAdView.setCallToActionView(installAdView.findViewById(R.id.b7));
        installAdView.setIconView(installAdView.findViewById(R.id.b5));
        installAdView.setPriceView(installAdView.findViewById(R.id.ba));
        installAdView.setStarRatingView(installAdView.findViewById(R.id.bb));
        installAdView.setStoreView(installAdView.findViewById(R.id.bc));

        // The Facebook views are looked up inside containerLayout; adLayout receives the
        // AdChoicesView at bind time.
        adLayout = containerLayout.findViewById(R.id.ao);
        headlineText = containerLayout.findViewById(R.id.lu);
        bodyText = containerLayout.findViewById(R.id.ls);
        advertiserText = containerLayout.findViewById(R.id.lt);
        iconView = containerLayout.findViewById(R.id.lv);
        actionButton = containerLayout.findViewById(R.id.lp);
    }
}
