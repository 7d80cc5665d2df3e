/*
 * Creates ad objects and ad requests for the com.facebook.ads SDK and Google Mobile Ads from unit
 * ids held in a shared Exploitation. updateFromResponse stores those ids, a public key and a
 * remove-ads value. While the Exploitation is null, or NetworkUtil reports no network, every
 * create, build and load method returns null or does nothing. An adsEnabled flag and an
 * AdsStateListener list are kept alongside, and isAdmobActive picks the network from
 * RemoteConfigManager.
 */
package com.velsarix.musicplayer.mp3player.user;

import android.content.Context;

import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.velsarix.musicplayer.mp3player.mediastore.NetworkUtil;
import com.velsarix.musicplayer.mp3player.pojo.startapp.Exploitation;
import com.velsarix.musicplayer.mp3player.pojo.startapp.StartAppResponse;

import java.util.ArrayList;

public class AdsManager {

    /**
     * Static and package-visible so AdmobNativeLoadTask can read the native unit id; this and the
     * two String fields below are shared by all instances, and the instance setters write these
     * statics.
     */
    static Exploitation exploitation;
    private static String publicKey;
    private static String removeAds;
    /**
     * Holds each listener once; addListener skips duplicates by equals.
     */
    private ArrayList<AdsStateListener> listeners = new ArrayList<>();
    private static AdsManager instance;
    private boolean adsEnabled = false;

    private void setExploitation(Exploitation exploitation) {
        this.exploitation = exploitation;
    }

    private void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    private void setRemoveAds(String removeAds) {
        this.removeAds = removeAds;
    }

    /**
     * Created lazily on first call; the one-time AdSettings.addTestDevice call runs only then, never on later calls.
     */
    public static  AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
            AdSettings.addTestDevice("09bd33cb-dda5-46b2-ad51-11721fd4bbeb");
        }
        return instance;
    }

    /**
     * Creates the ad, attaches the listener and starts loading at once, so results arrive through
     * the listener; callers must handle a null return.
     */
    public NativeAd createFbNativeAd(Context context, NativeAdListener listener) {
        if (NetworkUtil.isNetworkAvailable(context) && exploitation != null) {
            NativeAd fbNativeAd = new NativeAd(context, exploitation.getFbNativeAds());
            fbNativeAd.setAdListener(listener);
            fbNativeAd.loadAd();
            return fbNativeAd;
        }
        return null;
    }

    /**
     * The banner view is returned without loadAd being called, so the caller starts loading it.
     */
    public com.facebook.ads.AdView createFbBannerAd(Context context) {
        if (NetworkUtil.isNetworkAvailable(context) && exploitation != null) {
            return new com.facebook.ads.AdView(context, exploitation.getFbBannerAds(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        }
        return null;
    }

    public com.facebook.ads.InterstitialAd createFbFullAd(Context context) {
        if (NetworkUtil.isNetworkAvailable(context) && exploitation != null) {
            return new com.facebook.ads.InterstitialAd(context, exploitation.getFbFullAds());
        }
        return null;
    }

    public com.facebook.ads.NativeBannerAd createFbNativeBannerAd(Context context, NativeAdListener listener) {
        if (NetworkUtil.isNetworkAvailable(context) && exploitation != null) {
            com.facebook.ads.NativeBannerAd fbNativeBannerAd = new com.facebook.ads.NativeBannerAd(context, exploitation.getFbNativebannerAds());
            fbNativeBannerAd.setAdListener(listener);
            fbNativeBannerAd.loadAd();
            return fbNativeBannerAd;
        }
        return null;
    }

    /**
     * The size is set before the check, so adView is sized even when null is returned; the unit id
     * is set only when a request comes back for the caller to load adView with.
     */
    public AdRequest buildAdmobBannerRequest(Context context, AdView adView) {
        adView.setAdSize(AdSize.BANNER);
        if (NetworkUtil.isNetworkAvailable(context) && exploitation != null) {
            adView.setAdUnitId(exploitation.getAdmobBannerAds());
            return new AdRequest.Builder().addTestDevice("1EA81E8F2344C20BF2A037FB0FED7F8E").build();
        } else {
            return null;
        }
    }

    /**
     * Sets the unit id and returns the request the caller loads the ad with; on null the ad is
     * left untouched.
     */
    public AdRequest buildAdmobInterstitialRequest(Context context, InterstitialAd interstitialAd) {
        if (NetworkUtil.isNetworkAvailable(context) && exploitation != null) {
            interstitialAd.setAdUnitId(exploitation.getAdmobFullAds());
            return new AdRequest.Builder().addTestDevice("1EA81E8F2344C20BF2A037FB0FED7F8E").build();
        } else {
            return null;
        }
    }

    public void loadAdmobNativeAds(Context context, NativeContentAd.OnContentAdLoadedListener contentListener, NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener) {
        if (NetworkUtil.isNetworkAvailable(context) && exploitation != null) {
            new AdmobNativeLoadTask(this, context, contentListener, appInstallListener).execute();
        }
    }

    public void addListener(AdsStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AdsStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Iterates the live list, so listeners must not add or remove listeners inside
     * onAdsStateChanged; the stored adsEnabled flag is not changed here.
     */
    public void notifyListeners(boolean adsEnabled) {
        for (AdsStateListener listener : listeners) {
            listener.onAdsStateChanged(adsEnabled);
        }
    }

    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    /**
     * True only when the remote ad_network value is exactly admob; the fb fallback returned on a
     * read error gives false.
     */
    public boolean isAdmobActive() {
        return RemoteConfigManager.getInstance().getAdNetwork().equals("admob");
    }

    public Exploitation getExploitation() {
        return exploitation;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getRemoveAds2() {
        return removeAds;
    }

    /**
     * Replaces settings, then key, then remove-ads value; response.getIap() must be non-null, and
     * if it is null the exception comes after the first two are already replaced.
     */
    public void updateFromResponse(StartAppResponse response) {
        setExploitation(response.getExploitation());
        setPublicKey(response.getPublicKey());
        setRemoveAds(response.getIap().getRemoveAds());
    }
}
