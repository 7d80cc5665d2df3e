package com.kaopiz.kprogresshud;

/**
 * A HUD view that HudDialog gives the builder's animationSpeed.
 */
interface DeterminateView {

    void setAnimationSpeed(int speed);
}
