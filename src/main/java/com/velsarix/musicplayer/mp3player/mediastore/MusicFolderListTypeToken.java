/*
 * Captures the generic type ArrayList<MusicFolderEntity> so Gson can rebuild a typed list from
 * JSON.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import com.google.gson.reflect.TypeToken;
import com.velsarix.musicplayer.mp3player.entity.MusicFolderEntity;

import java.util.ArrayList;

final class MusicFolderListTypeToken extends TypeToken<ArrayList<MusicFolderEntity>> {
}
