/*
 * Carries the fields of one store theme: ids, text, links, numeric sale and status values, and two
 * flags. Every field is read and written through its own accessor with no checks. Ints start at 0,
 * booleans at false and strings at null until set. StoreResponse holds these objects in its themes
 * list.
 */
package com.velsarix.musicplayer.mp3player.pojo.storeinfo;

public class Themes {

    public static final String THEME_NEW = "new";
    public static final String THEME_HOT = "hot";
    public static final String THEME_SALE = "sale";

    private String theme_id;
    private String title;
    private String des;
    private String banner;
    private String url_download;
    private int sale_percent;
    private String sell_status;
    private int feature;
    private int status;
    private int time;
    private boolean active;
    private boolean purchased;


    public String getBanner() {
        return banner;
    }

    public String getDes() {
        return des;
    }

    /**
     * The accessor pair is named Featured while the field is feature. A binder that goes by field
     * name uses feature, and one that goes by bean property uses featured.
     */
    public int getFeatured() {
        return feature;
    }

    public int getSale_percent() {
        return sale_percent;
    }

    public String getSell_status() {
        return sell_status;
    }

    public int getStatus() {
        return status;
    }

    public String getTheme_id() {
        return theme_id;
    }

    public int getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl_download() {
        return url_download;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPurchased() {
        return purchased;
    }

    /**
     * active and purchased have setters as well as getters, so their values can be changed after
     * the object has been filled.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setFeatured(int feature) {
        this.feature = feature;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public void setSale_percent(int sale_percent) {
        this.sale_percent = sale_percent;
    }

    public void setSell_status(String sell_status) {
        this.sell_status = sell_status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTheme_id(String theme_id) {
        this.theme_id = theme_id;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl_download(String url_download) {
        this.url_download = url_download;
    }
}
