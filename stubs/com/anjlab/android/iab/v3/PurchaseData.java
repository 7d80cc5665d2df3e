package com.anjlab.android.iab.v3;

import java.util.Date;

/**
 * Stand-in for PurchaseData of the in-app billing library: the fields of one purchase.
 */
public class PurchaseData {

    public String orderId;
    public String productId;
    public Date purchaseTime;
    public PurchaseState purchaseState;
    public String developerPayload;
    public String purchaseToken;
}
