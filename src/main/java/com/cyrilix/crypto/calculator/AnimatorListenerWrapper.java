package com.cyrilix.crypto.calculator;

/**
 * Told when the reveal animation starts, so the screen can change behind it.
 */
public interface AnimatorListenerWrapper {
    void onAnimationStart();
}
