package com.velsarix.musicplayer.mp3player.pojo.startapp;

/**
 * The server's answer to the start-app request, filled by Gson. Any part the server leaves out
 * stays null.
 */
public class StartAppResponse {

    private Exploitation exploitation;
    private String publicKey;
    private String country;
    private Iap iap;
    private Update update;

    public Exploitation getExploitation() {
        return exploitation;
    }

    /**
     * The billing public key.
     */
    public String getPublicKey() {
        return publicKey;
    }

    /**
     * The user's ISO country code; the language suggestion matches it against the locales.
     */
    public String getCountry() {
        return country;
    }

    public Iap getIap() {
        return iap;
    }

    public Update getUpdate() {
        return update;
    }
}
