/*
 * Holds the file names of the built-in theme's art and its colors in one object, set through a
 * single constructor. The fields it assigns are not declared in this class, so they are inherited
 * from BaseThemePropertyEntity. Each argument is stored unchanged in the field of the same name,
 * with nothing derived, checked or converted. The class adds no methods of its own, so everything
 * after construction is done through members of the base class.
 */
package com.velsarix.musicplayer.mp3player.entity.theme;

/**
 * The built-in theme, whose art and colors ThemeManager.createDefaultTheme names one by one.
 */
public class DefaultThemePropertyEntity extends BaseThemePropertyEntity {

    /**
     * Every parameter except themeType is a String, and they are matched by position only. A
     * caller that swaps two neighbouring arguments still compiles but stores one icon or color
     * under another's name. When adding a property, keep the parameter list and the assignments in
     * the same order so the two stay easy to compare. Null or empty values are stored as given,
     * with no default applied.
     */
    public DefaultThemePropertyEntity(
            String idTheme,
            int themeType,
            String title,
            String des,
            String banner,
            String backgroundNameEffect,
            String backgroundNameSwipeWheelLeft,
            String backgroundNameSwipeWheelRight,
            String iconNameSwipeCloseLeft,
            String iconNameSwipeCloseRight,
            String iconNameSwipeThumbSeekbarPlaying,
            String iconNameSwipeAlbum,
            String iconNameSwipeAlbumSelected,
            String iconNameSwipeAllSong,
            String iconNameSwipeAllSongSelected,
            String iconNameSwipeArtist,
            String iconNameSwipeArtistSelected,
            String iconNameSwipePlaylist,
            String iconNameSwipePlaylistSelected,
            String iconNameSwipeNext,
            String iconNameSwipeNextPressed,
            String iconNameSwipePrev,
            String iconNameSwipePrevPressed,
            String iconNameSwipePlay,
            String iconNameSwipePause,
            String iconNameSwipeRepeatOff,
            String iconNameSwipeRepeatOne,
            String iconNameSwipeRepeatAll,
            String iconNameSwipeShuffle,
            String iconNameSwipeShuffleSelected,
            String iconNameSwipeShare,
            String iconNameSwipeSharePressed,
            String iconNameSwipeVolume,
            String iconNameSwipeVolumePressed,
            String iconNameSwipeOpenApp,
            String iconNameSwipeOpenAppPressed,
            String iconNameSwipeStore,
            String iconNameSwipeStorePressed,
            String iconNameSwipeWifi,
            String iconNameSwipeWifiSelected,
            String iconNameSwipeBluetooth,
            String iconNameSwipeBluetoothSelected,
            String iconNameSwipeMobileData,
            String iconNameSwipeMobileDataPressed,
            String iconNameSwipePlane,
            String iconNameSwipePlanePressed,
            String iconNameSwipeOpenSetting,
            String iconNameSwipeOpenSettingPressed,
            String iconNameSwipeNewSong,
            String iconNameSwipeNewSongPressed,
            String iconNameSwipeTrackHot,
            String iconNameSwipeTrackHotPressed,
            String iconNameSwipeHotPlaylist,
            String iconNameSwipeHotPlaylistPressed,
            String iconNameSwipeMyPlaylist,
            String iconNameSwipeMyPlaylistPressed,
            String iconNameSwipeDefaultSong,
            String colorBackgroundSwipeTopBar,
            String colorSwipeTextAndIndicatorTabStrip,
            String colorSwipeTextAndIndicatorTabStripNotFocus,
            String colorSwipeTextSongTitle,
            String colorSwipeTextArtist,
            String colorSwipeTextAngleItem,
            String colorProgressSwipeSeekbarPlaying,
            String colorSwipeEqualizer,
            String colorProgressSwipeSeekbarVolume) {
        // The id and the type are stored as passed. No prefix or range is checked here, so any
        // mismatch between them goes unnoticed in this constructor.
        this.idTheme = idTheme;
        this.themeType = themeType;
        this.title = title;
        this.des = des;
        this.banner = banner;
        // The effect background and the two wheel backgrounds are names, not loaded images.
        this.backgroundNameEffect = backgroundNameEffect;
        this.backgroundNameSwipeWheelLeft = backgroundNameSwipeWheelLeft;
        this.backgroundNameSwipeWheelRight = backgroundNameSwipeWheelRight;
        // From here on, most icons come in pairs: a normal name followed by its Selected or
        // Pressed variant. Each pair is assigned on adjacent lines, so a missing variant shows up
        // as a gap in the pattern.
        this.iconNameSwipeCloseLeft = iconNameSwipeCloseLeft;
        this.iconNameSwipeCloseRight = iconNameSwipeCloseRight;
        this.iconNameSwipeThumbSeekbarPlaying = iconNameSwipeThumbSeekbarPlaying;
        this.iconNameSwipeAlbum = iconNameSwipeAlbum;
        this.iconNameSwipeAlbumSelected = iconNameSwipeAlbumSelected;
        this.iconNameSwipeAllSong = iconNameSwipeAllSong;
        this.iconNameSwipeAllSongSelected = iconNameSwipeAllSongSelected;
        this.iconNameSwipeArtist = iconNameSwipeArtist;
        this.iconNameSwipeArtistSelected = iconNameSwipeArtistSelected;
        this.iconNameSwipePlaylist = iconNameSwipePlaylist;
        this.iconNameSwipePlaylistSelected = iconNameSwipePlaylistSelected;
        this.iconNameSwipeNext = iconNameSwipeNext;
        this.iconNameSwipeNextPressed = iconNameSwipeNextPressed;
        this.iconNameSwipePrev = iconNameSwipePrev;
        this.iconNameSwipePrevPressed = iconNameSwipePrevPressed;
        // Play and Pause are two separate names rather than a normal and pressed pair.
        this.iconNameSwipePlay = iconNameSwipePlay;
        this.iconNameSwipePause = iconNameSwipePause;
        // Repeat takes three names, one for each of the off, one and all states, instead of a
        // pair.
        this.iconNameSwipeRepeatOff = iconNameSwipeRepeatOff;
        this.iconNameSwipeRepeatOne = iconNameSwipeRepeatOne;
        this.iconNameSwipeRepeatAll = iconNameSwipeRepeatAll;
        this.iconNameSwipeShuffle = iconNameSwipeShuffle;
        this.iconNameSwipeShuffleSelected = iconNameSwipeShuffleSelected;
        this.iconNameSwipeShare = iconNameSwipeShare;
        this.iconNameSwipeSharePressed = iconNameSwipeSharePressed;
        this.iconNameSwipeVolume = iconNameSwipeVolume;
        this.iconNameSwipeVolumePressed = iconNameSwipeVolumePressed;
        this.iconNameSwipeOpenApp = iconNameSwipeOpenApp;
        this.iconNameSwipeOpenAppPressed = iconNameSwipeOpenAppPressed;
        this.iconNameSwipeStore = iconNameSwipeStore;
        this.iconNameSwipeStorePressed = iconNameSwipeStorePressed;
        this.iconNameSwipeWifi = iconNameSwipeWifi;
        this.iconNameSwipeWifiSelected = iconNameSwipeWifiSelected;
        this.iconNameSwipeBluetooth = iconNameSwipeBluetooth;
        this.iconNameSwipeBluetoothSelected = iconNameSwipeBluetoothSelected;
        this.iconNameSwipeMobileData = iconNameSwipeMobileData;
        this.iconNameSwipeMobileDataPressed = iconNameSwipeMobileDataPressed;
        this.iconNameSwipePlane = iconNameSwipePlane;
        this.iconNameSwipePlanePressed = iconNameSwipePlanePressed;
        this.iconNameSwipeOpenSetting = iconNameSwipeOpenSetting;
        this.iconNameSwipeOpenSettingPressed = iconNameSwipeOpenSettingPressed;
        this.iconNameSwipeNewSong = iconNameSwipeNewSong;
        this.iconNameSwipeNewSongPressed = iconNameSwipeNewSongPressed;
        this.iconNameSwipeTrackHot = iconNameSwipeTrackHot;
        this.iconNameSwipeTrackHotPressed = iconNameSwipeTrackHotPressed;
        this.iconNameSwipeHotPlaylist = iconNameSwipeHotPlaylist;
        this.iconNameSwipeHotPlaylistPressed = iconNameSwipeHotPlaylistPressed;
        this.iconNameSwipeMyPlaylist = iconNameSwipeMyPlaylist;
        this.iconNameSwipeMyPlaylistPressed = iconNameSwipeMyPlaylistPressed;
        // The default-song icon has no variant. It closes the run of icon names before the colors
        // begin.
        this.iconNameSwipeDefaultSong = iconNameSwipeDefaultSong;
        // Colors are kept as the Strings passed in, and no parsing happens here. A malformed color
        // value is therefore not caught at construction.
        this.colorBackgroundSwipeTopBar = colorBackgroundSwipeTopBar;
        this.colorSwipeTextAndIndicatorTabStrip = colorSwipeTextAndIndicatorTabStrip;
        this.colorSwipeTextAndIndicatorTabStripNotFocus = colorSwipeTextAndIndicatorTabStripNotFocus;
        this.colorSwipeTextSongTitle = colorSwipeTextSongTitle;
        this.colorSwipeTextArtist = colorSwipeTextArtist;
        this.colorSwipeTextAngleItem = colorSwipeTextAngleItem;
        this.colorProgressSwipeSeekbarPlaying = colorProgressSwipeSeekbarPlaying;
        this.colorSwipeEqualizer = colorSwipeEqualizer;
        // This is the last assignment. The count of assignments equals the count of parameters, so
        // each argument sets exactly one field.
        this.colorProgressSwipeSeekbarVolume = colorProgressSwipeSeekbarVolume;
    }
}
