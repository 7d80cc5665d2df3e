/*
 * Holds one theme's settings as plain fields that Gson fills through the implicit no-argument
 * constructor. There are no setters; subclasses and same-package code can read and write the
 * protected fields directly. Getters return each field exactly as read, with no defaults or
 * parsing, so a key absent from the JSON comes back null, or 0 for themeType. Not every field has
 * a getter; the rest are reached through protected access.
 */
package com.velsarix.musicplayer.mp3player.entity.theme;

/**
 * The properties of a swipe theme, read with Gson from the theme folder's detail_theme.json: the
 * field names are the JSON keys. The *Name fields are file names inside the theme folder (drawable
 * names for the built-in default theme "00_0001"), the color fields "#RRGGBB" strings. themeType 1
 * and 2 are the effect themes (EffectTheme1/2PropertyEntity).
 */
public class BaseThemePropertyEntity {

    /**
     * Held as a String, so ids with leading zeros or non-digit characters are kept as written.
     */
    protected String idTheme;
    /**
     * Primitive, so a file missing this key leaves 0, which matches neither effect type.
     */
    protected int themeType;
    /**
     * Display text for the theme; as with every String field here, a missing key leaves null.
     */
    protected String title;
    protected String des;
    protected String banner;
    /**
     * The left and right wheel backgrounds are separate names, so the two sides can use different
     * files.
     */
    protected String backgroundNameEffect;
    protected String backgroundNameSwipeWheelLeft;
    protected String backgroundNameSwipeWheelRight;
    protected String iconNameSwipeCloseLeft;
    protected String iconNameSwipeCloseRight;
    protected String iconNameSwipeThumbSeekbarPlaying;
    /**
     * Tab icons come in pairs, a plain name and a Selected name, and each member of the four pairs
     * has its own getter.
     */
    protected String iconNameSwipeAlbum;
    protected String iconNameSwipeAlbumSelected;
    protected String iconNameSwipeAllSong;
    protected String iconNameSwipeAllSongSelected;
    protected String iconNameSwipeArtist;
    protected String iconNameSwipeArtistSelected;
    protected String iconNameSwipePlaylist;
    protected String iconNameSwipePlaylistSelected;
    /**
     * Button icons pair a plain name with a Pressed name; play and pause are two separate names
     * instead, and repeat has one name per mode: Off, One and All.
     */
    protected String iconNameSwipeNext;
    protected String iconNameSwipeNextPressed;
    protected String iconNameSwipePrev;
    protected String iconNameSwipePrevPressed;
    protected String iconNameSwipePlay;
    protected String iconNameSwipePause;
    protected String iconNameSwipeRepeatOff;
    protected String iconNameSwipeRepeatOne;
    protected String iconNameSwipeRepeatAll;
    protected String iconNameSwipeShuffle;
    protected String iconNameSwipeShuffleSelected;
    protected String iconNameSwipeShare;
    protected String iconNameSwipeSharePressed;
    protected String iconNameSwipeVolume;
    protected String iconNameSwipeVolumePressed;
    protected String iconNameSwipeOpenApp;
    protected String iconNameSwipeOpenAppPressed;
    protected String iconNameSwipeStore;
    protected String iconNameSwipeStorePressed;
    /**
     * Wifi and Bluetooth pair with a Selected name, while MobileData, Plane and OpenSetting pair
     * with a Pressed name.
     */
    protected String iconNameSwipeWifi;
    protected String iconNameSwipeWifiSelected;
    protected String iconNameSwipeBluetooth;
    protected String iconNameSwipeBluetoothSelected;
    protected String iconNameSwipeMobileData;
    protected String iconNameSwipeMobileDataPressed;
    protected String iconNameSwipePlane;
    protected String iconNameSwipePlanePressed;
    protected String iconNameSwipeOpenSetting;
    protected String iconNameSwipeOpenSettingPressed;
    /**
     * These four pairs have no getter here; subclasses and same-package code read the fields
     * directly.
     */
    protected String iconNameSwipeNewSong;
    protected String iconNameSwipeNewSongPressed;
    protected String iconNameSwipeTrackHot;
    protected String iconNameSwipeTrackHotPressed;
    protected String iconNameSwipeHotPlaylist;
    protected String iconNameSwipeHotPlaylistPressed;
    protected String iconNameSwipeMyPlaylist;
    protected String iconNameSwipeMyPlaylistPressed;
    protected String iconNameSwipeDefaultSong;
    /**
     * Colours stay as strings; no getter here parses or checks them, so a value comes back exactly
     * as written in the JSON.
     */
    protected String colorBackgroundSwipeTopBar;
    protected String colorSwipeTextAndIndicatorTabStrip;
    protected String colorSwipeTextAndIndicatorTabStripNotFocus;
    protected String colorSwipeTextSongTitle;
    protected String colorSwipeTextArtist;
    protected String colorSwipeTextAngleItem;
    protected String colorProgressSwipeSeekbarPlaying;
    protected String colorSwipeEqualizer;
    protected String colorProgressSwipeSeekbarVolume;

    public String getIdTheme() {
        return idTheme;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getBanner() {
        return banner;
    }

    /**
     * Returns 0 when the JSON lacks themeType, so a test for 1 or 2 falls through for such a file.
     */
    public int getThemeType() {
        return themeType;
    }

    public String getBackgroundNameEffect() {
        return backgroundNameEffect;
    }

    public String getBackgroundNameSwipeWheelLeft() {
        return backgroundNameSwipeWheelLeft;
    }

    public String getBackgroundNameSwipeWheelRight() {
        return backgroundNameSwipeWheelRight;
    }

    public String getIconNameSwipeCloseLeft() {
        return iconNameSwipeCloseLeft;
    }

    public String getIconNameSwipeCloseRight() {
        return iconNameSwipeCloseRight;
    }

    public String getIconNameSwipeDefaultSong() {
        return iconNameSwipeDefaultSong;
    }

    public String getIconNameSwipeThumbSeekbarPlaying() {
        return iconNameSwipeThumbSeekbarPlaying;
    }

    public String getColorBackgroundSwipeTopBar() {
        return colorBackgroundSwipeTopBar;
    }

    public String getColorSwipeTextAndIndicatorTabStrip() {
        return colorSwipeTextAndIndicatorTabStrip;
    }

    public String getColorSwipeTextAndIndicatorTabStripNotFocus() {
        return colorSwipeTextAndIndicatorTabStripNotFocus;
    }

    public String getColorProgressSwipeSeekbarPlaying() {
        return colorProgressSwipeSeekbarPlaying;
    }

    public String getColorProgressSwipeSeekbarVolume() {
        return colorProgressSwipeSeekbarVolume;
    }

    public String getIconNameSwipeAlbum() {
        return iconNameSwipeAlbum;
    }

    public String getIconNameSwipeAlbumSelected() {
        return iconNameSwipeAlbumSelected;
    }

    public String getIconNameSwipeAllSong() {
        return iconNameSwipeAllSong;
    }

    public String getIconNameSwipeAllSongSelected() {
        return iconNameSwipeAllSongSelected;
    }

    public String getIconNameSwipeArtist() {
        return iconNameSwipeArtist;
    }

    public String getIconNameSwipeArtistSelected() {
        return iconNameSwipeArtistSelected;
    }

    public String getIconNameSwipePlaylist() {
        return iconNameSwipePlaylist;
    }

    public String getIconNameSwipePlaylistSelected() {
        return iconNameSwipePlaylistSelected;
    }

    /**
     * The Pressed counterparts of Next, Prev, Share, Volume, OpenApp and Store have no getter;
     * subclasses and same-package code read those fields directly.
     */
    public String getIconNameSwipeNext() {
        return iconNameSwipeNext;
    }

    public String getIconNameSwipePrev() {
        return iconNameSwipePrev;
    }

    public String getIconNameSwipePlay() {
        return iconNameSwipePlay;
    }

    public String getIconNameSwipePause() {
        return iconNameSwipePause;
    }

    public String getIconNameSwipeRepeatOff() {
        return iconNameSwipeRepeatOff;
    }

    public String getIconNameSwipeRepeatOne() {
        return iconNameSwipeRepeatOne;
    }

    public String getIconNameSwipeRepeatAll() {
        return iconNameSwipeRepeatAll;
    }

    public String getIconNameSwipeShuffle() {
        return iconNameSwipeShuffle;
    }

    public String getIconNameSwipeShuffleSelected() {
        return iconNameSwipeShuffleSelected;
    }

    public String getIconNameSwipeShare() {
        return iconNameSwipeShare;
    }

    public String getIconNameSwipeVolume() {
        return iconNameSwipeVolume;
    }

    public String getIconNameSwipeOpenApp() {
        return iconNameSwipeOpenApp;
    }

    public String getIconNameSwipeStore() {
        return iconNameSwipeStore;
    }

    public String getIconNameSwipeWifi() {
        return iconNameSwipeWifi;
    }

    public String getIconNameSwipeWifiSelected() {
        return iconNameSwipeWifiSelected;
    }

    public String getIconNameSwipeBluetooth() {
        return iconNameSwipeBluetooth;
    }

    public String getIconNameSwipeBluetoothSelected() {
        return iconNameSwipeBluetoothSelected;
    }

    public String getIconNameSwipeMobileData() {
        return iconNameSwipeMobileData;
    }

    public String getIconNameSwipePlane() {
        return iconNameSwipePlane;
    }

    /**
     * OpenSetting has a getter, while its Pressed name, like those of MobileData and Plane, is
     * reached through the field.
     */
    public String getIconNameSwipeOpenSetting() {
        return iconNameSwipeOpenSetting;
    }

    /**
     * Returns the colour string unparsed, e.g. "#FF8800" comes back as that same text.
     */
    public String getColorSwipeTextAngleItem() {
        return colorSwipeTextAngleItem;
    }
}
