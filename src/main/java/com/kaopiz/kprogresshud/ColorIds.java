/*
 * Integer color resource ids; the builder resolves the default one through getColor.
 */
package com.kaopiz.kprogresshud;

public final class ColorIds {
    public static final int kprogresshud_default_color = 0x7f050092;
    public static final int kprogresshud_grey_color = 0x7f050093;
}
