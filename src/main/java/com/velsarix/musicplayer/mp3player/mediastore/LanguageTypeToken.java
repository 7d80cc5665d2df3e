/*
 * Captures LanguageEntity as a Gson type for deserialization.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import com.google.gson.reflect.TypeToken;
import com.velsarix.musicplayer.mp3player.entity.LanguageEntity;

final class LanguageTypeToken extends TypeToken<LanguageEntity> {
}
