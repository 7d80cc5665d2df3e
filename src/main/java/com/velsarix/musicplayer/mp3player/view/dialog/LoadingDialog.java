/*
 * Fetches store data when the dialog is created and reports the outcome to a BillingStateListener.
 * The type string picks the request: theme data as a StoreResponse, or subscription packages as a
 * list of SubPackage. Each request is sent asynchronously through Retrofit and answered by
 * StoreCallback or SubPackageCallback, which write loadSuccess and the dialog's views directly. On
 * success the response body goes to the listener. On failure, or with no network at all, the
 * progress wheel is replaced by an error message and a retry button.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.api.StoreApi;
import com.velsarix.musicplayer.mp3player.api.StoreClient;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStorage;
import com.velsarix.musicplayer.mp3player.mediastore.NetworkUtil;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.StoreResponse;
import com.velsarix.musicplayer.mp3player.pojo.vipstoreinfo.SubPackage;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;

public class LoadingDialog extends Dialog implements View.OnClickListener {
    TextView messageView;
    ProgressWheel progressWheel;
    Button retryButton;
    Context context;
    private TextView titleView;
    private String storeType;
    BillingStateListener listener;
    /**
     * Stays false from construction until a callback sees a successful response; the retry button
     * passes on its current value.
     */
    boolean loadSuccess;

    /**
     * type must be non-null once the device is online; any value other than "theme_store" or
     * "vip_store" sends no request and leaves the wheel spinning.
     */
    public LoadingDialog(@NonNull Context context, String type, BillingStateListener listener) {
        super(context);
        this.context = context;
        this.storeType = type;
        this.listener = listener;
    }

    /**
     * Runs after setContentView, because each lookup reads the inflated layout, and puts the
     * dialog into its loading state.
     */
    private void initViews() {
        this.messageView = (TextView) this.findViewById(R.id.yz);
        this.progressWheel = (ProgressWheel) this.findViewById(R.id.bh);
        this.retryButton = (Button) this.findViewById(R.id.c5);
        this.titleView = (TextView) this.findViewById(R.id.z0);
        this.retryButton.setOnClickListener(this);
        // Back presses and outside taps cannot close the dialog, so only code can dismiss it.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.messageView.setText(R.string.f1);
        this.progressWheel.setVisibility(View.VISIBLE);
        this.retryButton.setVisibility(View.GONE);
    }

    private void loadData() {
        this.requestStoreData();
    }

    private void requestStoreData() {
        if (NetworkUtil.isConnected(this.context)) {
            String key = MediaStorage.loadKey();
            StoreApi client = StoreClient.create(this.context);
            if (this.storeType.equals("theme_store")) {
                this.titleView.setText(this.context.getString(R.string.hg));
                retrofit2.Call<StoreResponse> call = client.fetchStore("getthemes", "theme", "android", key, "YOUR_APP_ID", this.context.getPackageName(), 19);
                // The callback holds this dialog so it can update the views when the answer
                // arrives.
                call.enqueue(new StoreCallback(this));
            } else if (this.storeType.equals("vip_store")) {
                this.titleView.setText(this.context.getString(R.string.i7));
                retrofit2.Call<ArrayList<SubPackage>> call = client.fetchSubPackages("vip_store_data", "user");
                call.enqueue(new SubPackageCallback(this));
            }
        } else {
            // Offline: the error state is shown at once and no request is built.
            AnalyticsTracker.getInstance(this.context).sendEventWithLabel(this.context, "Store Screen", "Store Screen", "Show Dialog Loading Data", "Fail_Not Connect");
            this.messageView.setText(R.string.eg);
            this.progressWheel.setVisibility(View.GONE);
            this.retryButton.setVisibility(View.VISIBLE);
            this.loadSuccess = false;
        }
    }

    public void onClick(View v) {
        if (v == this.retryButton) {
            // The payload is always null here; the dialog sends no new request itself and only
            // forwards the flag.
            this.listener.onLoaded(this.loadSuccess, null);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE and has to be requested before setContentView.
        this.requestWindowFeature(1);
        this.setContentView(R.layout.bk);
        this.initViews();
        // Comes after initViews because the request code writes titleView and messageView.
        this.loadData();
    }
}
