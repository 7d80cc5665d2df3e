package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for BillingProcessor of the in-app billing library (anjlab android-inapp-billing-v3).
 * There is no Play Store to bill through, so:
 * - initialize() reports onBillingInitialized on the main looper, as the library does once the
 *   billing service is bound; isIabServiceAvailable is true;
 * - nothing was ever bought: isPurchased is false and there are no listing details (null, as the
 *   library answers for a product the store doesn't know);
 * - a purchase doesn't go through: purchase() reports onBillingError with
 *   BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE and returns false, and no purchase flow is ever
 *   started, so handleActivityResult has nothing to handle.
 * No licence key is checked or made.
 */
public class BillingProcessor {

    /** The store's response code for "billing is not available on this device". */
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /** The callbacks of a BillingProcessor, called on the main thread. */
    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private final Context context;
    private final String licenseKey;
    private IBillingHandler eventHandler;
    private boolean initialized;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.context = context;
        this.licenseKey = licenseKey;
        this.eventHandler = handler;
    }

    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    public void initialize() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A processor released before the service answered hears nothing.
                if (eventHandler != null) {
                    initialized = true;
                    eventHandler.onBillingInitialized();
                }
            }
        });
    }

    public void release() {
        initialized = false;
        eventHandler = null;
    }

    /** Loads the purchases the user owns: succeeds once initialised, and finds none. */
    public boolean loadOwnedPurchasesFromGoogle() {
        return initialized;
    }

    public boolean isOneTimePurchaseSupported() {
        return initialized;
    }

    public boolean isPurchased(String productId) {
        return false;
    }

    public SkuDetails getPurchaseListingDetails(String productId) {
        return null;
    }

    public boolean purchase(Activity activity, String productId) {
        return purchase(activity, productId, null);
    }

    public boolean purchase(Activity activity, String productId, String developerPayload) {
        if (eventHandler != null) {
            eventHandler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
        }
        return false;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
