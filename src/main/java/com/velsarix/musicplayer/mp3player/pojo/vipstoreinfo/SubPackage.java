/*
 * Describes one purchasable package and turns its package key into localized text. Gson fills it
 * from keys such as package, package_id_min, subcribe_list and the two image URLs. getName and
 * getDescription each switch on packageName and fetch a string resource from the given Context.
 * priceMin has no JSON key and is set afterwards through setPriceMin.
 */
package com.velsarix.musicplayer.mp3player.pojo.vipstoreinfo;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velsarix.musicplayer.mp3player.R;

import java.util.ArrayList;

public class SubPackage {

    @SerializedName("package")
    @Expose
    private String packageName;

    @SerializedName("package_id_min")
    @Expose
    private String packageIdMin;
    private String priceMin;


    @SerializedName("detail_feature")
    @Expose
    private ArrayList<Feature> detailFeatureList;

    @SerializedName("subcribe_list")
    @Expose
    private ArrayList<Subcription> mSubcriberList;

    @SerializedName("detail_img_url")
    @Expose
    private String detailImgUrl;

    @SerializedName("top_img_url")
    @Expose
    private String topImgUrl;

    /**
     * A switch on a null packageName throws NullPointerException. Any name other than the three
     * listed cases falls to the default resource, as vip does. For example, premium gets the same
     * text as vip.
     */
    public String getDescription(Context context) {
        switch (packageName) {
            case "search_unlimited":
                return context.getString(R.string.fw);
            case "no_ads":
                return context.getString(R.string.co);
            case "pro":
                return context.getString(R.string.e_);
            case "vip":
            default:
                return context.getString(R.string.cy);
        }
    }

    public ArrayList<Feature> getDetailFeatureList() {
        return detailFeatureList;
    }

    public String getDetailImgUrl() {
        return detailImgUrl;
    }

    /**
     * Uses the same mapping of package keys as getDescription, with its own set of resources. Keep
     * the two switches in step when adding a package.
     */
    public String getName(Context context) {
        switch (packageName) {
            case "search_unlimited":
                return context.getString(R.string.fv);
            case "no_ads":
                return context.getString(R.string.e9);
            case "pro":
                return context.getString(R.string.f4);
            case "vip":
            default:
                return context.getString(R.string.i6);
        }
    }

    public String getPackageIdMin() {
        return packageIdMin;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPriceMin() {
        return priceMin;
    }

    public ArrayList<Subcription> getSubcriberList() {
        return mSubcriberList;
    }

    public String getTopImgUrl() {
        return topImgUrl;
    }

    public void setPriceMin(String priceMin) {
        this.priceMin = priceMin;
    }
}
