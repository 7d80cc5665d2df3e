/*
 * Gson type for theme files whose id prefix parses to 2, selected in ThemeUtils.readThemeProperty.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import com.google.gson.reflect.TypeToken;
import com.velsarix.musicplayer.mp3player.entity.theme.EffectTheme2PropertyEntity;

final class EffectTheme2TypeToken extends TypeToken<EffectTheme2PropertyEntity> {
}
