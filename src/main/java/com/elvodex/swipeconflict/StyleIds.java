package com.elvodex.swipeconflict;

/**
 * Theme the app dialog of the floating menu is built with.
 */
public final class StyleIds {
    public static final int AppTheme = R.style.AppTheme;
}
