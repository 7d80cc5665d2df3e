package com.elvodex.swipeconflict;

/**
 * Layout of one app button of the floating menu.
 */
public final class LayoutIds {
    public static final int item_floatting_button = R.layout.item_floatting_button;
}
