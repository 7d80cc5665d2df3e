/*
 * Builds and starts one AdMob native ad load on an AsyncTask, launched by
 * AdsManager.loadAdmobNativeAds. The ad unit id comes from the shared AdsManager exploitation
 * settings. Loaded content and app-install ads go to the two listeners passed in, and load
 * failures go to an AdmobAdListener that only logs them.
 */
package com.velsarix.musicplayer.mp3player.user;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

class AdmobNativeLoadTask extends AsyncTask<Void, Void, Void> {

    final NativeContentAd.OnContentAdLoadedListener contentListener;
    final NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
    final AdsManager adsManager;
    final Context context;

    AdmobNativeLoadTask(AdsManager adsManager, Context context, NativeContentAd.OnContentAdLoadedListener contentListener, NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener) {
        this.adsManager = adsManager;
        this.contentListener = contentListener;
        this.appInstallListener = appInstallListener;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // exploitation is the static field on AdsManager; loadAdmobNativeAds starts this task only
        // after checking that it is non-null.
        AdLoader.Builder builder = new AdLoader.Builder(context, adsManager.exploitation.getAdmobNativeAds());
        builder.forContentAd(contentListener);

        builder.forAppInstallAd(appInstallListener);
        // video ads start muted
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

        // assign AdListener to AdLoader
        // then call build() to obtain an instance of AdLoader for loading ads
        builder.withAdListener(new AdmobAdListener(this)).build().loadAd(new AdRequest.Builder().addTestDevice("1EA81E8F2344C20BF2A037FB0FED7F8E").build());
        // No result is passed back; ads arrive only through the listeners.
        return null;
    }
}
