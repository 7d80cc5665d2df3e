/*
 * Receives the subscription package list for LoadingDialog. On a 2xx response it marks the load
 * successful, passes the ArrayList body to the listener and logs success. On a non-2xx status, an
 * exception thrown while handling, or a failed call, it logs the failure, swaps the progress wheel
 * for the error text and retry button, and sets the flag back to false.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.view.View;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.pojo.vipstoreinfo.SubPackage;

import retrofit2.Response;

import java.util.ArrayList;

class SubPackageCallback implements retrofit2.Callback<ArrayList<SubPackage>> {
    final LoadingDialog dialog;

    SubPackageCallback(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(retrofit2.Call<ArrayList<SubPackage>> call, Response<ArrayList<SubPackage>> response) {
        try {
            if (!response.isSuccessful()) {
                // A 404, for example, throws here and lands in the catch with the same error state
                // as a network failure.
                throw new IllegalStateException("HTTP " + response.code());
            }
            dialog.loadSuccess = true;
            // The listener runs before the analytics call, so an exception from it is caught below
            // and turns the dialog to its error state.
            dialog.listener.onLoaded(dialog.loadSuccess, response.body());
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
    public void onFailure(retrofit2.Call<ArrayList<SubPackage>> call, Throwable t) {
        // Covers transport errors and conversion failures; the dialog then waits on the retry
        // button.
        AnalyticsTracker.getInstance(this.dialog.context).sendEventWithLabel(this.dialog.context, "Store Screen", "Store Screen", "Show Dialog Loading Data", "Fail_Error when loading");
        this.dialog.messageView.setText(R.string.b_);
        this.dialog.progressWheel.setVisibility(View.GONE);
        this.dialog.retryButton.setVisibility(View.VISIBLE);
        this.dialog.loadSuccess = false;
    }
}
