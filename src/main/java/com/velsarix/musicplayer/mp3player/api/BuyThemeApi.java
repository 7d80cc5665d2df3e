/*
 * Declares the Retrofit call that reports a completed theme purchase to the server's index.php and
 * decodes the reply as a BuyThemeResponse through the client's Gson converter.
 */
package com.velsarix.musicplayer.mp3player.api;

import com.velsarix.musicplayer.mp3player.pojo.buytheme.BuyThemeResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BuyThemeApi {
    /**
     * Because the call is form-encoded, only orderId, client_time and sig go in the POST body.
     * Every other argument goes in the URL query string, and Retrofit leaves out any argument
     * passed as null.
     */
    @POST("index.php")
    @FormUrlEncoded
    Call<BuyThemeResponse> buyTheme(@Query("action") String action, @Query("index") String index, @Query("android_id") String androidId, @Query("platform") String platform, @Query("app_id") String appId, @Query("theme_id") String themeId, @Field("orderId") String orderId, @Query("packageName") String packageName, @Query("productId") String productId, @Query("purchaseTime") String purchaseTime, @Query("purchaseState") String purchaseState, @Query("purchaseToken") String purchaseToken, @Query("developerPayload") String developerPayload, @Field("client_time") String clientTime, @Field("sig") String sig);
}
