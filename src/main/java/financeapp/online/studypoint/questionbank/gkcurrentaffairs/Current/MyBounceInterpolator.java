/*
 * Maps animation progress to an exponentially damped cosine that overshoots and settles at 1,
 * giving a bounce.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {
    private double mAmplitude = 1;
    private double mFrequency = 1;

    MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // A larger amplitude slows the decay, and frequency sets how fast the curve swings; at
        // time 0 the result is 0.
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
