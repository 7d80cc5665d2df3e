/*
 * Receives the theme store response for LoadingDialog. A successful HTTP response sets the
 * dialog's flag, hands the body to its listener and logs success. A non-2xx status, an exception
 * on that path, or a transport failure shows the error message and retry button and clears the
 * flag.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.view.View;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.StoreResponse;

import retrofit2.Response;

class StoreCallback implements retrofit2.Callback<StoreResponse> {
    final LoadingDialog dialog;

    StoreCallback(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(retrofit2.Call<StoreResponse> call, Response<StoreResponse> response) {
        try {
            if (!response.isSuccessful()) {
                // Throwing sends non-2xx codes into the catch so they share the error state; for
                // example, a 500 ends at the retry button.
                throw new IllegalStateException("HTTP " + response.code());
            }
            dialog.loadSuccess = true;
            dialog.listener.onLoaded(dialog.loadSuccess, response.body());
            // Logged after the listener; if the listener throws, the catch resets the flag to
            // false and shows the error state even though data arrived.
            AnalyticsTracker.getInstance(this.dialog.context).sendEventWithLabel(this.dialog.context, "Store Screen", "Store Screen", "Show Dialog Loading Data", "Suscess");
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsTracker.getInstance(this.dialog.context).sendEventWithLabel(this.dialog.context, "Store Screen", "Store Screen", "Show Dialog Loading Data", "Fail_Error when loading");
            this.dialog.messageView.setText(R.string.b_);
            this.dialog.progressWheel.setVisibility(View.GONE);
            this.dialog.retryButton.setVisibility(View.VISIBLE);
            this.dialog.loadSuccess = false;
        }
    }

    @Override
    public void onFailure(retrofit2.Call<StoreResponse> call, Throwable t) {
        AnalyticsTracker.getInstance(this.dialog.context).sendEventWithLabel(this.dialog.context, "Store Screen", "Store Screen", "Show Dialog Loading Data", "Fail_Error when loading");
        this.dialog.messageView.setText(R.string.b_);
        this.dialog.progressWheel.setVisibility(View.GONE);
        this.dialog.retryButton.setVisibility(View.VISIBLE);
        this.dialog.loadSuccess = false;
    }
}
