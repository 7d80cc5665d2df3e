/*
 * Retrofit declaration of one GET request to "apps", with the package name as query pkn.
 */
package com.elvodex.swipeconflict.service2;

import com.elvodex.swipeconflict.model.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

interface AppsApi {

    @GET("apps")
    Call<ApiResponse> getApps(@Query("pkn") String packageName);
}
