/*
 * Declares the Retrofit GET that sends device and install details to index.php and decodes a
 * StartAppResponse. Those details are the ids, model, kernel, CPU, carrier, versions and referrer.
 */
package com.velsarix.musicplayer.mp3player.api;

import com.velsarix.musicplayer.mp3player.pojo.startapp.StartAppResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StartAppApi {
    /**
     * All thirteen values travel as query parameters, and any argument passed as null is dropped
     * from the URL.
     */
    @GET("index.php")
    Call<StartAppResponse> fetchStartApp(@Query("action") String action, @Query("index") String index, @Query("android_id") String androidId, @Query("api_version") String apiVersion, @Query("carrier") String carrier, @Query("kernel") String kernel, @Query("model") String model, @Query("version_code") String versionCode, @Query("platform") String platform, @Query("cpu") String cpu, @Query("app_id") String appId, @Query("referrer") String referrer, @Query("package_name") String packageName);
}
