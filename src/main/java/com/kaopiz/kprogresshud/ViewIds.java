/*
 * View ids that HudDialog looks up with findViewById after inflating the HUD layout.
 */
package com.kaopiz.kprogresshud;

public final class ViewIds {
    public static final int background = 0x7f080053;
    public static final int container = 0x7f080089;
    public static final int details_label = 0x7f0800b8;
    public static final int label = 0x7f080197;
}
