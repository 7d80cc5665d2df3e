package com.kaopiz.kprogresshud;

/**
 * A HUD view whose colour HudDialog sets from the builder's spinnerColor.
 */
interface SpinnerView {

    void setSpinnerColor(int color);
}
