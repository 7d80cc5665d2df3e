/*
 * Maps animation progress t to 1 - e^(-t/damping)·cos(frequency·t), a cosine wobble around 1 that
 * dies away.
 */
package com.velsarix.musicplayer.mp3player.animation;

import android.view.animation.Interpolator;

/**
 * 阻尼振荡插值器
 */
public class DampedOscillationInterpolator implements Interpolator {
    private double damping = 1.0;
    private double frequency = 10;

    /**
     * @param damping   阻尼系数
     * @param frequency 振荡频率
     */
    public DampedOscillationInterpolator(double damping, double frequency) {
        this.damping = damping;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        // E.g. t=0 gives 0; with damping 0.2, t=1 gives about 1 - 0.0067·cos(frequency), very near
        // 1.
        return (float) (-1.0 * Math.pow(Math.E, -input / damping) * Math.cos(frequency * input) + 1.0);
    }
}
