/*
 * Wraps the Firebase Remote Config singleton to supply ad-placement switches, ad positions, the ad
 * network name and rate-dialog texts. The constructor applies settings and defaults.
 * fetchRemoteConfig starts a fetch that RemoteConfigFetchListener activates on success, and the
 * getters read the active values, so fetched values appear only after that activation. Most
 * getters catch any exception and return a fixed fallback.
 */
package com.velsarix.musicplayer.mp3player.user;

import android.app.Activity;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.RateEntity;

import java.util.ArrayList;

public class RemoteConfigManager {

    private static RemoteConfigManager instance;

    /**
     * Package-visible so RemoteConfigFetchListener can call activateFetched on it.
     */
    com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;

    /**
     * Runs once, on the first getInstance call; keys not yet fetched and activated read their
     * values from the R.xml.c defaults resource.
     */
    private RemoteConfigManager() {
        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings remoteConfigSettings = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(remoteConfigSettings);
        remoteConfig.setDefaults(R.xml.c);
    }

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    /**
     * The listener is bound to the activity and is dropped when that activity stops, so a fetch
     * finishing later is not activated. With the settings the constructor applies the developer
     * flag is false, so cached values up to an hour old may be used instead of a network fetch.
     */
    public void fetchRemoteConfig(Activity activity) {
        long cacheExpiration = 3600; // 1 hour in seconds.
        // no caching when the config settings flag is set
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(activity, new RemoteConfigFetchListener(this));
    }

    /**
     * Reads four keys in order, each needing at least four comma-separated fields: a value a,b,c,d
     * gives RateEntity(a, b, c, d), and any extra fields are ignored. A value with fewer fields
     * throws, and the exception is caught, so the list keeps the entries already built and skips
     * the rest, ending with zero to four items.
     */
    public ArrayList<RateEntity> getRateDialogs(){
        ArrayList<RateEntity> arr = new ArrayList<>();
        try{
            String[] first = remoteConfig.getString("dialog_rate_first").split(",");
            arr.add(new RateEntity(first[0], first[1], first[2],first[3] ));
            String[] second = remoteConfig.getString("dialog_rate_second").split(",");
            arr.add(new RateEntity(second[0], second[1], second[2],second[3] ));
            String[] third = remoteConfig.getString("dialog_rate_third").split(",");
            arr.add(new RateEntity(third[0], third[1], third[2],third[3] ));
            String[] four = remoteConfig.getString("dialog_rate_four").split(",");
            arr.add(new RateEntity(four[0], four[1], four[2],four[3] ));
        }catch (Exception e){
            e.printStackTrace();
        }
        return arr;
    }


    /**
     * Parses the value as an int, so 4 gives 4; an unparseable value gives 0.
     */
    public int getNativeAllSongAdsPosition(){
        try{
            return Integer.parseInt(remoteConfig.getString("native_allsong_ads_position"));
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * This and the other boolean getters return true if reading throws.
     */
    public boolean isNativeAllSongAdsEnabled(){
        try{
            return remoteConfig.getBoolean("native_ads_show_allsong");
        }catch (Exception e){
            e.printStackTrace();
            return true;
        }
    }

    public boolean isBannerStoreAdsEnabled(){
        try{
            return remoteConfig.getBoolean("banner_ads_show_store");
        }catch (Exception e){
            e.printStackTrace();
            return true;
        }
    }

    public boolean isNativeSwipeFilterAdsEnabled(){
        try{
            return remoteConfig.getBoolean("native_ads_show_swipe_filter");
        }catch (Exception e){
            e.printStackTrace();
            return true;
        }
    }

    public boolean isStartAppFullAdsEnabled(){
        try{
            return remoteConfig.getBoolean("full_ads_show_startapp");
        }catch (Exception e){
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Catches only NumberFormatException and prints nothing: a non-numeric value gives 3, while
     * any other exception reaches the caller.
     */
    public int getStartAppFullAdsCount(){
        try{
            String str = remoteConfig.getString("full_ads_num_startapp");
            int temp = Integer.parseInt(str);
            return temp;
        }catch (NumberFormatException e){
            return 3;
        }
    }

    public int getNativeSwipeFilterAdsPosition(){
        try{
            return Integer.parseInt(remoteConfig.getString("native_swipe_filter_ads_position"));
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    public boolean isNativeNowPlayingAdsEnabled(){
        try{
            return remoteConfig.getBoolean("native_ads_show_nowplaying");
        }catch (Exception e){
            e.printStackTrace();
            return true;
        }
    }

    public boolean isBannerEqualizerAdsEnabled(){
        try{
            return remoteConfig.getBoolean("banner_ads_show_equalizer");
        }catch (Exception e){
            e.printStackTrace();
            return true;
        }
    }

    public boolean isBannerSettingAdsEnabled(){
        try{
            return remoteConfig.getBoolean("banner_ads_show_setting");
        }catch (Exception e){
            e.printStackTrace();
            return true;
        }
    }

    public boolean isBannerTutorialAdsEnabled(){
        try{
            return remoteConfig.getBoolean("banner_ads_show_tutorial");
        }catch (Exception e){
            e.printStackTrace();
            return true;
        }
    }

    public boolean isNativeTutorialAdsEnabled(){
        try{
            return remoteConfig.getBoolean("native_ads_show_tutorial");
        }catch (Exception e){
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Read by AdsManager.isAdmobActive, which compares it with admob, so the fb fallback makes
     * that check false.
     */
    String getAdNetwork(){
        try{
            return remoteConfig.getString("ad_network");
        }catch (Exception e){
            e.printStackTrace();
            return "fb";
        }
    }
}
