package com.velsarix.musicplayer.mp3player.pojo.buytheme;

/**
 * The server's answer to a reported theme purchase: where the bought theme's zip can be
 * downloaded.
 */
public class BuyThemeResponse {

    private String link_download;

    public String getLink_download() {
        return link_download;
    }
}
