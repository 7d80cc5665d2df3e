/*
 * Captures BaseThemePropertyEntity as a Gson type, the fallback token used when reading theme
 * files.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import com.google.gson.reflect.TypeToken;
import com.velsarix.musicplayer.mp3player.entity.theme.BaseThemePropertyEntity;

final class BaseThemeTypeToken extends TypeToken<BaseThemePropertyEntity> {
}
