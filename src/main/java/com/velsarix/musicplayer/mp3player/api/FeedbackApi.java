/*
 * Declares a Retrofit POST to index.php that carries the feedback text and device id as URL query
 * parameters, so the content is URL-encoded into the request line rather than a body.
 */
package com.velsarix.musicplayer.mp3player.api;

import com.velsarix.musicplayer.mp3player.pojo.feedback.FeedbackResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FeedbackApi {
    @POST("index.php")
    Call<FeedbackResponse> sendFeedback(@Query("index") String index, @Query("action") String action, @Query("content") String content, @Query("android_id") String androidId);
}
