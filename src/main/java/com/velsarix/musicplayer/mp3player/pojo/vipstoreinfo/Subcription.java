/*
 * Represents one purchase option of a package, bound by Gson from package_id, number_month,
 * free_theme and is_best_value. isSubcribed and mSubInfo have no JSON key and are set later
 * through setSubcribed and setSubInfo.
 */
package com.velsarix.musicplayer.mp3player.pojo.vipstoreinfo;

import com.anjlab.android.iab.v3.SkuDetails;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subcription {

    @SerializedName("free_theme")
    @Expose
    private int freeTheme = 0;
    @SerializedName("package_id")
    @Expose
    private String packageId;
    @SerializedName("number_month")
    @Expose
    private int numberMonth;

    @SerializedName("is_best_value")
    @Expose
    private boolean isBestValue;
    private boolean isSubcribed;
    private SkuDetails mSubInfo;

    /**
     * Integer.parseInt throws NumberFormatException when months is not a whole number, such as
     * 12.5 or 1 year.
     */
    public Subcription(String packageId, String months) {
        this.packageId = packageId;
        this.numberMonth = Integer.parseInt(months);
    }

    public long getFreeTheme() {
        return freeTheme;
    }

    public long getNumberMonth() {
        return numberMonth;
    }

    public String getPackageId() {
        return packageId;
    }

    /**
     * A month count of -1 marks a one-time purchase: -1 gives purchase, while 12 or any other
     * count gives subcription.
     */
    public String getPurchaseType() {
        return numberMonth == -1? "purchase" : "subcription";
    }

    public SkuDetails getSubInfo() {
        return mSubInfo;
    }

    public boolean isBestValue() {
        return isBestValue;
    }

    public boolean isSubcribed() {
        return isSubcribed;
    }

    public void setSubInfo(SkuDetails subInfo) {
        mSubInfo = subInfo;
    }

    public void setSubcribed(boolean subcribed) {
        isSubcribed = subcribed;
    }
}
