/*
 * Declares two Retrofit GETs against index.php. One decodes a bare JSON array into a list of
 * SubPackage objects, and the other decodes the store contents for a given app, device and
 * version.
 */
package com.velsarix.musicplayer.mp3player.api;

import com.velsarix.musicplayer.mp3player.pojo.storeinfo.StoreResponse;
import com.velsarix.musicplayer.mp3player.pojo.vipstoreinfo.SubPackage;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StoreApi {
    @GET("index.php")
    Call<ArrayList<SubPackage>> fetchSubPackages(@Query("action") String action, @Query("index") String index);

    /**
     * versionCode is a primitive int, which Retrofit writes as its decimal text. Unlike the String
     * parameters, it can never be omitted for being null.
     */
    @GET("index.php")
    Call<StoreResponse> fetchStore(@Query("action") String action, @Query("index") String index, @Query("platform") String platform, @Query("android_id") String androidId, @Query("app_id") String appId, @Query("package_name") String packageName, @Query("version_code") int versionCode);
}
