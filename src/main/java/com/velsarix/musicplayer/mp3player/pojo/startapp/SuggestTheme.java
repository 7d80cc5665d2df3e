package com.velsarix.musicplayer.mp3player.pojo.startapp;

/**
 * A theme package suggested for purchase.
 */
public class SuggestTheme {

    private String idPackage;

    public String getIdPackage() {
        return idPackage;
    }
}
