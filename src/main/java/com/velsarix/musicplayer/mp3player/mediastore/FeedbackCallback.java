package com.velsarix.musicplayer.mp3player.mediastore;

import android.util.Log;

import com.velsarix.musicplayer.mp3player.pojo.feedback.FeedbackResponse;
import com.velsarix.musicplayer.mp3player.view.dialog.RateAppCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to AppHelper.sendFeedback. A feedback the server took moves the rating dialog on; a
 * failed one leaves the dialog as it is, so the user can send it again.
 */
class FeedbackCallback implements Callback<FeedbackResponse> {
    private final RateAppCallback callback;

    FeedbackCallback(RateAppCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
        if (callback != null && response.isSuccessful()) {
            callback.onSubmitted();
        }
    }

    @Override
    public void onFailure(Call<FeedbackResponse> call, Throwable t) {
        Log.e("AppHelper", "sendFeedback failed: " + t.getMessage());
    }
}
