package com.anjlab.android.iab.v3;

/**
 * Stand-in for PurchaseState of the in-app billing library, in the store's order (0 purchased,
 * 1 canceled, 2 refunded, 3 subscription expired).
 */
public enum PurchaseState {
    PurchasedSuccessfully,
    Canceled,
    Refunded,
    SubscriptionExpired
}
