/*
 * Defines a message object made of one command string, taken from the public constants, plus at
 * most two payload fields, chosen by which constructor the sender calls. Each constructor stores
 * the command and its own payload and leaves every other field at its Java default of null, 0 or
 * false. A receiver reads getCommand and then must call the getter that matches the constructor
 * the sender used, because any other getter yields only a default. The class has no setters and
 * does no checks or copies, so an instance keeps its command and payload references for its whole
 * life.
 */
package com.velsarix.musicplayer.mp3player.entity;

import com.velsarix.musicplayer.mp3player.pojo.onlinepojo.hotplaylist.PlaylistCategory;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.Themes;

import java.util.ArrayList;

public class EventBusEntity {
    /**
     * Command values are full package-prefixed strings, and this string is the only thing the
     * class stores to tell events apart. A new command therefore needs a value that no other
     * constant uses, or two events become indistinguishable. Senders and receivers should use the
     * constant rather than a retyped literal, since any match is on the exact string value.
     */
    public static final String ON_REQUEST_PERMISSION = "com.velsarix.musicplayer.mp3player.on_request_permission";
    public static final String ON_PERMISSION_RESULTS = "com.velsarix.musicplayer.mp3player.on_permission_results";
    public static final String ON_REQUEST_DRAW_OVERLAY_PERMISSION = "com.velsarix.musicplayer.mp3player.on_request_draw_overlay_permission";
    public static final String ON_DRAW_OVERLAY_PERMISSION_GRANTED = "com.velsarix.musicplayer.mp3player.on_draw_overlay_permisson_granted";
    public static final String ON_DRAW_OVERLAY_PERMISSION_DENIED = "com.velsarix.musicplayer.mp3player.on_draw_overlay_permisson_denied";
    public static final String ON_START_INIT_DATA_IN_MAIN = "com.velsarix.musicplayer.mp3player.on_start_init_data_in_main";
    public static final String ON_OPEN_STORE_FROM_QUICK_THEME = "com.velsarix.musicplayer.mp3player.on_open_store_from_quick_theme";
    public static final String ON_SET_ACTIVE_THEME_FROM_QUICK_THEME = "com.velsarix.musicplayer.mp3player.on_set_active_theme_from_quick_theme";
    public static final String ON_BACK_FROM_DETAIL_PLAYLIST = "com.velsarix.musicplayer.mp3player.on_back_from_detail_playlist";
    public static final String ON_SHOW_POPUP_REMOVE_ADS = "com.velsarix.musicplayer.mp3player.on_show_remove_ads_popup";
    public static final String ON_SHOW_POPUP_SONG_MORE = "com.velsarix.musicplayer.mp3player.on_show_popup_song_more";
    public static final String ON_HIDE_POPUP_SONG_MORE = "com.velsarix.musicplayer.mp3player.on_hide_popup_song_more";
    public static final String ON_PURCHASE_THEME = "com.velsarix.musicplayer.mp3player.on_purchase_theme";
    public static final String ON_PURCHASE_THEME_SUSCESS = "com.velsarix.musicplayer.mp3player.on_purchase_theme_suscess";
    public static final String ON_PURCHASE_THEME_FAILED = "com.velsarix.musicplayer.mp3player.on_purchase_theme_failed";

    public static final String ON_OPEN_PLAYLIST_DETAIL_SWIPE = "com.velsarix.musicplayer.mp3player.on_open_playlist_detail_swipe";
    public static final String ON_OPEN_ARTIST_DETAIL_SWIPE = "com.velsarix.musicplayer.mp3player.on_open_artist_detail_swipe";
    public static final String ON_OPEN_ALBUM_DETAIL_SWIPE = "com.velsarix.musicplayer.mp3player.on_open_album_detail_swipe";

    public static final String ON_UPDATE_FILTER_ALLSONG_SWIPE = "com.velsarix.musicplayer.mp3player.on_update_filter_allsong_swipe";
    public static final String ON_PICK_MUSIC_FOLDER = "com.velsarix.musicplayer.mp3player.on_pick_music_folder";
    public static final String ON_CHANGE_REPEAT_FROM_APP = "com.velsarix.musicplayer.mp3player.on_change_repeat_from_app";
    public static final String ON_CHANGE_SHUFFLE_FROM_APP = "com.velsarix.musicplayer.mp3player.on_change_shuffle_from_app";
    public static final String ON_CHANGED_SWIPE_SHOW_TYPE = "com.velsarix.musicplayer.mp3player.on_changed_swipe_show_type";
    public static final String ON_START_CHANGE_SEEKBAR = "com.velsarix.musicplayer.mp3player.on_start_change_seekbar";
    public static final String ON_STOP_CHANGE_SEEKBAR = "com.velsarix.musicplayer.mp3player.on_stop_change_seekbar";
    public static final String ON_ACCEPT_ANIMATION_TUTORIAL = "com.velsarix.musicplayer.mp3player.on_accept_animation_tutorial";
    public static final String ON_HOME_TUTORIAL_PRESSED = "com.velsarix.musicplayer.mp3player.on_home_tutorial_pressed";
    public static final String ON_ADD_LOADING_TUTORIAL = "com.velsarix.musicplayer.mp3player.on_add_loading_tutorial";

    public static final String ON_SWIPE_IN_ONLINE = "com.velsarix.musicplayer.mp3player.on_swipe_to_online";
    public static final String ON_SWIPE_OUT_ONLINE = "com.velsarix.musicplayer.mp3player.on_swipe_out_online";
    public static final String ON_CHANGE_SHUFFLE_FROM_SWIPE = "com.velsarix.musicplayer.mp3player.on_change_shuffle_from_swipe";
    public static final String ON_CHANGE_REPEAT_FROM_SWIPE = "com.velsarix.musicplayer.mp3player.on_change_repeat_from_swipe";
    public static final String ON_UPDATE_CURRENT_PLAYLIST = "com.velsarix.musicplayer.mp3player.on_update_current_playlist";
    public static final String ON_UPDATE_CURRENT_VIDEOLIST = "com.velsarix.musicplayer.mp3player.on_update_current_video_list";
    public static final String ON_SET_ACTIVE_THEME = "com.velsarix.musicplayer.mp3player.on_set_active_theme";
    public static final String ON_THEME_DELETED = "com.velsarix.musicplayer.mp3player.on_theme_deleted";
    public static final String ON_SCROLL_LIST_TO_CURRENT_PLAY_POSITION = "com.velsarix.musicplayer.mp3player.on_scroll_list_to _current_play_position";
    public static final String ON_UPDATE_VIDEO_INFO = "com.velsarix.musicplayer.mp3player.on_update_video_info";
    public static final String ON_UPDATE_SONG_INFO = "com.velsarix.musicplayer.mp3player.on_update_song_info";
    public static final String ON_UPDATE_CURRENT_TIME = "com.velsarix.musicplayer.mp3player.on_update_current_time";
    public static final String ON_UPDATE_STATE_UI = "com.velsarix.musicplayer.mp3player.on_update_state_ui";
    public static final String ON_ADDED_SONG_TO_FAVORITES = "com.velsarix.musicplayer.mp3player.on_added_song_to_favorites";
    public static final String ON_DELETED_SONG_FROM_FAVORITES = "com.velsarix.musicplayer.mp3player.on_deleted_song_from_favorites";
    public static final String ON_CREATE_PLAYLIST_SUSCESS = "com.velsarix.musicplayer.mp3player.on_create_playlist_suscess";
    public static final String ON_ADDED_SONG_TO_PLAYLIST = "com.velsarix.musicplayer.mp3player.on_added_song_to_playlist";
    public static final String ON_UPDATE_PLAYLIST_RECENT = "com.velsarix.musicplayer.mp3player.on_update_playlist_recent";
    public static final String ON_OPEN_VIDEO_FROM_SWIPE = "com.velsarix.musicplayer.mp3player.on_open_video_from_swipe";
    public static final String ON_PAUSE_VIDEO = "com.velsarix.musicplayer.mp3player.on_pause_video";
    public static final String ON_PLAY_VIDEO = "com.velsarix.musicplayer.mp3player.on_play_video";
    public static final String ON_MOVE_FLOATING_TO_BOTTOM_BAR = "com.velsarix.musicplayer.mp3player.on_move_floating_to_bottom_bar";
    public static final String ON_MOVE_YOUTUBE_VIDEO_TO_FLOATING = "com.velsarix.musicplayer.mp3player.on_move_floating_to_top";
    public static final String ON_DELETE_SONG_FROM_DEVICE = "com.velsarix.musicplayer.mp3player.on_delete_song_from_device";
    public static final String ON_ADD_SONG_TO_PLAYLIST = "com.velsarix.musicplayer.mp3player.on_add_song_to_playlist";
    public static final String ON_EDIT_PLAYLIST = "com.velsarix.musicplayer.mp3player.on_edit_playlist";
    public static final String ON_RENAME_LOCAL_PLAYLIST = "com.velsarix.musicplayer.mp3player.on_rename_playlist";
    public static final String ON_DELETE_LOCAL_PLAYLIST = "com.velsarix.musicplayer.mp3player.on_delete_playlist";
    public static final String ON_OPEN_ARTIST = "com.velsarix.musicplayer.mp3player.on_open_artist";
    public static final String ON_OPEN_ALBUM = "com.velsarix.musicplayer.mp3player.on_open_album";
    public static final String ON_MUSIC_TAG_CHANGED = "com.velsarix.musicplayer.mp3player.on_music_tag_changed";
    public static final String ON_UPDATE_ADS_SWIPE = "com.velsarix.musicplayer.mp3player.on_update_ads_swipe";
    public static final String ON_UPDATE_SONG_TO_PLAYLIST_FROM_NOWPLAYING = "com.velsarix.musicplayer.mp3player.on_add_song_to_playlist_from_nowplaying";
    public static final String ON_UPDATE_VIDEO_TO_PLAYLIST_FROM_NOWPLAYING = "com.velsarix.musicplayer.mp3player.on_update_video_to_playlist_from_nowplaying";
    public static final String ON_SCROLL_HOME_SWIPE = "com.velsarix.musicplayer.mp3player.on_scroll_home_swipe";
    public static final String ON_SCROLL_ALBUM_SWIPE = "com.velsarix.musicplayer.mp3player.on_scroll_album_swipe";
    public static final String ON_SCROLL_ARTIST_SWIPE = "com.velsarix.musicplayer.mp3player.on_scroll_artist_swipe";
    public static final String ON_SCROLL_PLAYLIST_SWIPE = "com.velsarix.musicplayer.mp3player.on_scroll_playlist_swipe";
    public static final String ON_SCROLL_HOT_PLAYLIST_SWIPE = "com.velsarix.musicplayer.mp3player.on_scroll_hot_playlist_swipe";
    public static final String ON_SCROLL_MY_PLAYLIST_SWIPE = "com.velsarix.musicplayer.mp3player.on_scroll_my_playlist_swipe";
    public static final String ON_SCROLL_SINGER_ONLINE_SWIPE = "com.velsarix.musicplayer.mp3player.on_scroll_singer_online_swipe";
    public static final String ON_SCROLL_ALLSONG_SWIPE = "com.velsarix.musicplayer.mp3player.on_scroll_genres_swipe";
    public static final String ON_OPEN_DETAIL_THEME = "com.velsarix.musicplayer.mp3player.on_open_detail_theme";
    public static final String ON_OPEN_DETAIL_THEME_FROM_RECOMMENDED = "com.velsarix.musicplayer.mp3player.on_open_detail_theme_from_recommended";
    public static final String ON_OPEN_DETAIL_SUB_PACKAGE = "com.velsarix.musicplayer.mp3player.on_open_detail_sub_package";
    public static final String ON_DOWNLOAD_THEME_COMPLETED = "com.velsarix.musicplayer.mp3player.on_download_theme_completed";
    public static final String ON_DOWNLOAD_THEME_DOWLOADING = "com.velsarix.musicplayer.mp3player.on_download_theme_downloading";
    public static final String ON_DOWNLOAD_THEME_FAILED = "com.velsarix.musicplayer.mp3player.on_download_theme_failed";
    public static final String ON_CHANGE_LANGUAGE_SUGGEST = "com.velsarix.musicplayer.mp3player.on_change_language_suggest";
    public static final String ON_OPEN_SWIPE = "com.velsarix.musicplayer.mp3player.on_open_swipe";
    public static final String ON_CLOSE_SWIPE = "com.velsarix.musicplayer.mp3player.on_click_close_swipe";
    public static final String ON_PLAY_SONG = "com.velsarix.musicplayer.mp3player.on_play_song";
    public static final String ON_PAUSE_SONG = "com.velsarix.musicplayer.mp3player.on_pause_song";
    public static final String ON_CLICK_SLIDING_EDGE = "com.velsarix.musicplayer.mp3player.on_cancel_sliding_without_drag";
    public static final String ON_OPEN_SWIPE_FROM_NOTIFY = "com.velsarix.musicplayer.mp3player.on_open_swipe_from_notify";
    public static final String ON_HOME_PRESSED = "com.velsarix.musicplayer.mp3player.on_home_pressed";
    public static final String ON_ENABLE_SLEEP_TIMER = "com.velsarix.musicplayer.mp3player.on_enable_sleep_timer";

    // ON CLICK BOTTOM
    public static final String ON_CLICK_TOP_MUSIC_BUTTON = "com.velsarix.musicplayer.mp3player.on_click_top _music_bottom";

    public static final String ON_OPEN_EDIT_TAG = "com.velsarix.musicplayer.mp3player.on_open_edit_tag";
    public static final String ON_MORE_ITEM_ONLINE = "com.velsarix.musicplayer.mp3player.on_more_item_online";
    public static final String ON_DETAIL_PLAYLIST_ONLINE = "com.velsarix.musicplayer.mp3player.on_detail_playlist_online";
    public static final String ON_DETAIL_SINGER_ONLINE = "com.velsarix.musicplayer.mp3player.on_detail_singer_online";
    public static final String ON_PLAY_LIST_SHUFFLE = "com.velsarix.musicplayer.mp3player.on_play_list_shuffle";
    public static final String ON_DETAIL_USER_PLAYLIST_ONLINE = "com.velsarix.musicplayer.mp3player.on_detail_user_playlist_online";
    public static final String ON_TRENDING_KEYWORD_CLICKED = "com.velsarix.musicplayer.mp3player.on_trending_keyword_clicked";
    public static final String ON_CLICK_DETAIL_HOT_PLAYLIST_SWIPE = "com.velsarix.musicplayer.mp3player.on_click_detail_hot_playlist";
    public static final String ON_CLICK_DETAIL_MY_PLAYLIST_SWIPE = "com.velsarix.musicplayer.mp3player.on_click_detail_my_playlist_swipe";
    public static final String ON_CLICK_PLAYLIST = "com.velsarix.musicplayer.mp3player.on_click_playlist";
    public static final String ON_DELETE_ONLINE_PLAYLIST = "com.velsarix.musicplayer.mp3player.on_delete_online_playlist";
    public static final String ON_RENAME_ONLINE_PLAYLIST = "com.velsarix.musicplayer.mp3player.on_rename_online_playlist";
    public static final String ON_DETECH_NEW_MUSIC = "com.velsarix.musicplayer.mp3player.on_detect_new_music";
    public static final String ON_NOTIFY_SONG_LOADED = "com.velsarix.musicplayer.mp3player.on_notify_song_loaded";
    /**
     * Payload fields: each constructor fills at most two of them and the rest keep their defaults.
     * A null, 0 or false from a getter can mean either "not sent" or "sent with that value", and
     * only the command tells which.
     */
    private AlbumEntity mAlbumEntity;
    private ArtistEntity mArtistEntity;
    /**
     * Set by every constructor, so it is the one field each event carries, though a caller can
     * still pass null.
     */
    private String command;
    /**
     * Shared by the (String, int) and (String, String, int) constructors; its default of 0 looks
     * the same as a real progress of zero.
     */
    private int currentProgress;
    /**
     * Filled by all three constructors whose second argument is a String, including the one-String
     * form, so any single text payload lands here whatever it stands for.
     */
    private String currentTime;
    private String imageUrl;
    private boolean isEnableSwipeView;
    private PlaylistCategory mPlaylistCategory;
    private PlaylistEntity mPlaylistEntity;
    private PlaylistOnlineEntity mPlaylistOnlineEntity;
    private SongEntity mSongEntity;
    private VideoEntity mVideoEntity;
    /**
     * Set only by the long overload; an int argument binds to the int overload instead and leaves
     * this at 0.
     */
    private long songId;
    private Themes mThemes;
    /**
     * Holds the caller's list itself, not a copy, so changes the sender makes after building the
     * event show through getPermissionsResult.
     */
    private ArrayList<Integer> permissionsResult;
    /**
     * new EventBusEntity(cmd, null) does not compile, because the String, ArrayList and other
     * reference-typed overloads all accept null. Cast the null to the wanted type to pick one.
     */
    public EventBusEntity(String command, SongEntity mSongEntity) {
        this.command = command;
        this.mSongEntity = mSongEntity;
    }

    public EventBusEntity(String command,Themes mThemes){
        this.command = command;
        this.mThemes = mThemes;
    }

    /**
     * Filled only by the Themes constructor; null for every other event.
     */
    public Themes getThemes(){
        return mThemes;
    }

    /**
     * Video payload only: getSongEntity stays null here, so a receiver of a video event must read
     * getVideoEntity.
     */
    public EventBusEntity(String command, VideoEntity mVideoEntity) {
        this.command = command;
        this.mVideoEntity = mVideoEntity;
    }

    /**
     * Command-only event: every payload getter returns null, 0 or false.
     */
    public EventBusEntity(String command) {
        this.command = command;
    }

    /**
     * Only the album field is set; the artist and playlist getters return null for this event.
     */
    public EventBusEntity(String command, AlbumEntity mAlbumEntity) {
        this.command = command;
        this.mAlbumEntity = mAlbumEntity;
    }

    /**
     * Only the artist field is set; getAlbumEntity returns null for this event.
     */
    public EventBusEntity(String command, ArtistEntity mArtistEntity) {
        this.command = command;
        this.mArtistEntity = mArtistEntity;
    }

    /**
     * Overload choice follows Java's rules. new EventBusEntity(cmd, 42) binds to the int
     * constructor and sets currentProgress, while new EventBusEntity(cmd, 42L) or a long variable
     * reaches this one and sets songId.
     */
    public EventBusEntity(String command, long songId) {
        this.command = command;
        this.songId = songId;
    }

    public EventBusEntity(String command, String currentTime) {
        this.command = command;
        this.currentTime = currentTime;
    }

    /**
     * Pairs a time text with an int progress. The three-String form below pairs it with an image
     * URL instead, and each form leaves the other's extra field unset.
     */
    public EventBusEntity(String command, String currentTime, int currentProgress) {
        this.command = command;
        this.currentTime = currentTime;
        this.currentProgress = currentProgress;
    }

    /**
     * Argument order matters: the second String goes to currentTime and the third to imageUrl. The
     * compiler cannot catch a swap, since both are String.
     */
    public EventBusEntity(String command, String currentTime, String imageUrl) {
        this.command = command;
        this.currentTime = currentTime;
        this.imageUrl = imageUrl;
    }

    /**
     * Stores a local playlist; an online playlist must use the PlaylistOnlineEntity overload and
     * is read back through a different getter.
     */
    public EventBusEntity(String command, PlaylistEntity mPlaylistEntity) {
        this.command = command;
        this.mPlaylistEntity = mPlaylistEntity;
    }

    /**
     * Also chosen for char, byte and short arguments, because widening to int is more specific
     * than widening to long.
     */
    public EventBusEntity(String command, int currentProgress) {
        this.command = command;
        this.currentProgress = currentProgress;
    }

    /**
     * A boolean reaches only this overload; the flag is false when any other constructor is used.
     */
    public EventBusEntity(String command, boolean isEnableSwipeView) {
        this.command = command;
        this.isEnableSwipeView = isEnableSwipeView;
    }

    /**
     * Only this overload sets the category, so getPlaylistCategory is null for every other
     * command.
     */
    public EventBusEntity(String command, PlaylistCategory mPlaylistCategory) {
        this.command = command;
        this.mPlaylistCategory = mPlaylistCategory;
    }


    /**
     * Only this overload takes a list; it keeps the given reference as is.
     */
    public EventBusEntity(String command, ArrayList<Integer> permissions) {
        this.command = command;
        this.permissionsResult = permissions;
    }

    /**
     * Stores an online playlist, read back through getPlaylistOnlineEntity; getPlaylistEntity
     * stays null here.
     */
    public EventBusEntity(String command, PlaylistOnlineEntity mPlaylistOnlineEntity) {
        this.command = command;
        this.mPlaylistOnlineEntity = mPlaylistOnlineEntity;
    }

    /**
     * Null unless the album constructor built this event.
     */
    public AlbumEntity getAlbumEntity() {
        return mAlbumEntity;
    }

    public ArtistEntity getArtistEntity() {
        return mArtistEntity;
    }

    /**
     * Read this first: the payload getters cannot reveal which constructor was used, so the
     * command decides which getter is meaningful.
     */
    public String getCommand() {
        return command;
    }

    /**
     * Returns 0 unless one of the two int-taking constructors set it.
     */
    public int getCurrentProgress() {
        return currentProgress;
    }

    /**
     * Non-null only when a String-taking constructor received a non-null second argument.
     */
    public String getCurrentTime() {
        return currentTime;
    }

    /**
     * Set only by the three-String constructor.
     */
    public String getImageUrl() {
        return imageUrl;
    }


    public PlaylistCategory getPlaylistCategory() {
        return mPlaylistCategory;
    }

    /**
     * Null unless the PlaylistEntity constructor was used; the returned object is the sender's own
     * instance.
     */
    public PlaylistEntity getPlaylistEntity() {
        return mPlaylistEntity;
    }

    public PlaylistOnlineEntity getPlaylistOnlineEntity() {
        return mPlaylistOnlineEntity;
    }

    /**
     * Null unless the SongEntity constructor built this event; the song returned is the sender's
     * object, not a copy.
     */
    public SongEntity getSongEntity() {
        return mSongEntity;
    }

    /**
     * 0 when the event came from any constructor but the long one.
     */
    public long getSongId() {
        return songId;
    }

    public VideoEntity getVideoEntity() {
        return mVideoEntity;
    }

    /**
     * False unless the boolean constructor was used with true.
     */
    public boolean isEnableSwipeView() {
        return isEnableSwipeView;
    }
    /**
     * Returns the sender's list itself, so a receiver that modifies it changes what any other
     * holder of the same event sees.
     */
    public ArrayList<Integer> getPermissionsResult() {
        return permissionsResult;
    }
}
