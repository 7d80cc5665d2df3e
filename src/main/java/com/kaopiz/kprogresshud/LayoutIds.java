/*
 * Layout resource id that HudDialog passes to setContentView for the HUD.
 */
package com.kaopiz.kprogresshud;

public final class LayoutIds {
    public static final int kprogresshud_hud = 0x7f0b0078;
}
