/*
 * Gson type for theme files whose id prefix parses to 1, selected in ThemeUtils.readThemeProperty.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import com.google.gson.reflect.TypeToken;
import com.velsarix.musicplayer.mp3player.entity.theme.EffectTheme1PropertyEntity;

final class EffectTheme1TypeToken extends TypeToken<EffectTheme1PropertyEntity> {
}
