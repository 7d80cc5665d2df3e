/*
 * Captures the generic type ArrayList<SongEntity> so Gson can rebuild a typed list from JSON.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import com.google.gson.reflect.TypeToken;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;

import java.util.ArrayList;

final class SongListTypeToken2 extends TypeToken<ArrayList<SongEntity>> {
}
