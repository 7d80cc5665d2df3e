/*
 * Plain data object for one app, filled by Gson from JSON whose keys are given in the
 * SerializedName annotations, with a getter and setter per field and no checks.
 */
package com.elvodex.swipeconflict.model;

import com.google.gson.annotations.SerializedName;

/**
 * One partner app, as listed in the data file under the JSON keys named here. timeActive is
 * replaced by the menu: 1 when the app is installed, 0 when it is not.
 */
public class AppEntry {
    /**
     * ServiceManager.isAnyServiceRunning reads the "pkn" and "service_name" keys straight from the
     * JSON text, not through this class, so a key change must be made there too.
     */
    @SerializedName("pkn")
    private String packageName;
    @SerializedName("icon")
    private String icon;
    @SerializedName("thumb")
    private String thumb;
    /**
     * A primitive long, so a missing key leaves it 0 rather than null.
     */
    @SerializedName("timeActive")
    private long timeActive;
    /**
     * The JSON key must stay spelt exactly as written here; the field name does not take part in
     * parsing.
     */
    @SerializedName("path_recever")
    private String pathReceiver;
    @SerializedName("link")
    private String link;
    @SerializedName("app_name")
    private String appName;
    @SerializedName("description")
    private String description;
    /**
     * Compared with the class names of running services in ServiceManager, so it must be the full
     * class name as ActivityManager reports it.
     */
    @SerializedName("service_name")
    private String serviceName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public long getTimeActive() {
        return timeActive;
    }

    public void setTimeActive(long timeActive) {
        this.timeActive = timeActive;
    }

    public String getPathReceiver() {
        return pathReceiver;
    }

    public void setPathReceiver(String pathReceiver) {
        this.pathReceiver = pathReceiver;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
