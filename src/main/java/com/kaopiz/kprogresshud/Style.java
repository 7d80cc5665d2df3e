package com.kaopiz.kprogresshud;

/**
 * What the HUD shows: a determinate shape (pie, ring or bar) or an indeterminate spinner.
 * ProgressHudBuilder.setStyle creates the matching view.
 */
public enum Style {
    PIE_DETERMINATE, ANNULAR_DETERMINATE, BAR_DETERMINATE, SPIN_INDETERMINATE
}
