/*
 * Captures the generic type ArrayList<PlaylistOnlineEntity> so Gson can rebuild a typed list from
 * JSON.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import com.google.gson.reflect.TypeToken;
import com.velsarix.musicplayer.mp3player.entity.PlaylistOnlineEntity;

import java.util.ArrayList;

final class PlaylistOnlineListTypeToken extends TypeToken<ArrayList<PlaylistOnlineEntity>> {
}
