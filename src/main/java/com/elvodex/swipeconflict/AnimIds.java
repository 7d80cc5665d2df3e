package com.elvodex.swipeconflict;

/**
 * Animations of the floating menu.
 */
public final class AnimIds {
    public static final int fab_fade_in = R.anim.fab_fade_in;
    public static final int fab_fade_out = R.anim.fab_fade_out;
}
