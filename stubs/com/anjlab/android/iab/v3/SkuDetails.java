package com.anjlab.android.iab.v3;

import org.json.JSONObject;

/**
 * Stand-in for SkuDetails of the in-app billing library: a product's store listing, read from the
 * store's JSON as the library does. The stand-in BillingProcessor has no store to ask, so it
 * never makes one.
 */
public class SkuDetails {

    public final String currency;
    public final Double priceValue;

    public SkuDetails(JSONObject source) {
        currency = source.optString("price_currency_code");
        priceValue = source.optLong("price_amount_micros") / 1000000d;
    }
}
