package com.anjlab.android.iab.v3;

/**
 * Stand-in for TransactionDetails of the in-app billing library: a completed purchase. The
 * stand-in BillingProcessor lets no purchase through, so it never makes one.
 */
public class TransactionDetails {

    public final PurchaseInfo purchaseInfo;

    public TransactionDetails(PurchaseInfo info) {
        purchaseInfo = info;
    }
}
