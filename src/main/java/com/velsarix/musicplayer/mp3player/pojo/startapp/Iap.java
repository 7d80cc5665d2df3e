package com.velsarix.musicplayer.mp3player.pojo.startapp;

/**
 * In-app products named by the start-app response.
 */
public class Iap {

    private String removeAds;

    /**
     * The product id of the remove-ads purchase.
     */
    public String getRemoveAds() {
        return removeAds;
    }
}
