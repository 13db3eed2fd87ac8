/*
 * Eases an animation from 0 at time 0 towards 1 by a damped cosine.
 */
package com.brarerio.latestjigsaw;

import android.view.animation.Interpolator;

/**
 * Swings about 1 and settles there: the swing shrinks with time by the amplitude, and the
 * frequency sets how fast it swings.
 */
public class MyBounceInterpolator implements Interpolator {
    private double mAmplitude;
    private double mFrequency;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    public float getInterpolation(float time) {
        // 1 − e^(−t/a)·cos(f·t): with amplitude 0.2 and frequency 20, t = 1 gives 1 − 0.0067·0.408
        // ≈ 0.997.
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) * Math.cos(mFrequency * time) + 1);
    }
}
