package com.velsarix.musicplayer.mp3player.entity.theme;

/**
 * A theme of type 2 (id prefix "02"): one image scrolling over the background in a
 * ScrollingBackgroundView. Filled by Gson from detail_theme.json.
 */
public class EffectTheme2PropertyEntity extends BaseThemePropertyEntity {

    private String iconItemEffectName;

    public String getIconItemEffectName() {
        return iconItemEffectName;
    }
}
