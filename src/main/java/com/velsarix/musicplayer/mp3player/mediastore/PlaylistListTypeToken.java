/*
 * Captures the generic type ArrayList<PlaylistEntity> so Gson can rebuild a typed list from JSON.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import com.google.gson.reflect.TypeToken;
import com.velsarix.musicplayer.mp3player.entity.PlaylistEntity;

import java.util.ArrayList;

final class PlaylistListTypeToken extends TypeToken<ArrayList<PlaylistEntity>> {
}
