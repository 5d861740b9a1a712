/*
 * Quintic ease-out: (t-1)^5 + 1, so 0→0, 0.5→0.96875, 1→1.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator {
    public float getInterpolation(float input) {
        input -= 1.0f;
        return ((((input * input) * input) * input) * input) + 1.0f;
    }
}
