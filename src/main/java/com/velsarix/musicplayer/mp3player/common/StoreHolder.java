/*
 * Shares one store response and its loaded flag through static fields.
 */
package com.velsarix.musicplayer.mp3player.common;

import com.velsarix.musicplayer.mp3player.pojo.storeinfo.StoreResponse;

public class StoreHolder {
    public static StoreResponse storeResponse;
    /**
     * Starts false and storeResponse starts null until some code assigns them.
     */
    public static boolean storeLoaded;
}
