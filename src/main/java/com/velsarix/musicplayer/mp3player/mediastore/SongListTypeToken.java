/*
 * Captures the generic type ArrayList<SongEntity> so Gson can rebuild saved song lists.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import com.google.gson.reflect.TypeToken;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;

import java.util.ArrayList;

final class SongListTypeToken extends TypeToken<ArrayList<SongEntity>> {
}
