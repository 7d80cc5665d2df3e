package com.velsarix.musicplayer.mp3player.entity.theme;

import java.util.ArrayList;

/**
 * A theme of type 1 (id prefix "01"): falling items drawn over the background by WindEffectView,
 * plus border art for the two wheels. Filled by Gson from detail_theme.json.
 */
public class EffectTheme1PropertyEntity extends BaseThemePropertyEntity {

    private int effectSpeed;
    private int effectDensity;
    private int effectWindSpeed;
    private boolean effectEnableRotate;
    private int effectAngleLimit;
    private ArrayList<String> iconNameItemEffectList;
    private String iconNameSwipeBorderWheelLeft;
    private String iconNameSwipeBorderWheelRight;

    public int getEffectSpeed() {
        return effectSpeed;
    }

    public int getEffectDensity() {
        return effectDensity;
    }

    public int getEffectWindSpeed() {
        return effectWindSpeed;
    }

    public boolean isEffectEnableRotate() {
        return effectEnableRotate;
    }

    public int getEffectAngleLimit() {
        return effectAngleLimit;
    }

    /**
     * File names of the falling items inside the theme folder.
     */
    public ArrayList<String> getIconNameItemEffectList() {
        return iconNameItemEffectList;
    }

    public String getIconNameSwipeBorderWheelLeft() {
        return iconNameSwipeBorderWheelLeft;
    }

    public String getIconNameSwipeBorderWheelRight() {
        return iconNameSwipeBorderWheelRight;
    }
}
