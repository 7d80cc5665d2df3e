/*
 * Maps one JSON entry with the keys name and is_active onto a read-only feature. With no setters,
 * the fields are filled only by Gson reflection.
 */
package com.velsarix.musicplayer.mp3player.pojo.vipstoreinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Feature {
    @SerializedName("name")
    @Expose
    private String featureName;
    @SerializedName("is_active")
    @Expose
    private boolean isActive;

    public String getFeatureName() {
        return featureName;
    }

    public boolean isActive() {
        return isActive;
    }
}
