package com.cyrilix.crypto.calculator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroupOverlay;
import android.view.animation.AccelerateDecelerateInterpolator;

import unnamed.CalculatorLColorUpdater;
import unnamed.CalculatorLOverlayEndListener;
import unnamed.CalculatorLResultAnimListener;
import unnamed.CalculatorLWrapperListener;

/**
 * The calculator on Lollipop and later: the result flies into the formula's place, and a clear
 * is covered by a circular reveal drawn in the window's overlay.
 */
public class CalculatorL extends Calculator {
    private Animator currentAnimator;

    public static void setCurrentAnimator(CalculatorL calculator, Animator animator) {
        calculator.currentAnimator = animator;
    }

    /**
     * A running animation is ended at once, so user input and saved state see its outcome.
     */
    @Override
    void resetIdleTimer() {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
    }

    @Override
    void onResult(String result) {
        // The result shrinks to the formula's text size and moves onto the formula, which slides
        // up out of the display; its colour turns into the formula's.
        float resultScale = mFormulaEditText.getTextSize() / mResultEditText.getTextSize();
        float resultTranslationX = (1.0f - resultScale) * (mResultEditText.getWidth() / 2.0f - mResultEditText.getPaddingEnd());
        float resultTranslationY = (1.0f - resultScale) * (mResultEditText.getHeight() / 2.0f - mResultEditText.getPaddingBottom())
                + (mFormulaEditText.getBottom() - mResultEditText.getBottom())
                + (mResultEditText.getPaddingBottom() - mFormulaEditText.getPaddingBottom());
        float formulaTranslationY = -mFormulaEditText.getBottom();
        int formulaTextColor = mFormulaEditText.getCurrentTextColor();
        ValueAnimator textColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), mResultEditText.getCurrentTextColor(), formulaTextColor);
        textColorAnimator.addUpdateListener(new CalculatorLColorUpdater(this));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                textColorAnimator,
                ObjectAnimator.ofFloat(mResultEditText, View.SCALE_X, resultScale),
                ObjectAnimator.ofFloat(mResultEditText, View.SCALE_Y, resultScale),
                ObjectAnimator.ofFloat(mResultEditText, View.TRANSLATION_X, resultTranslationX),
                ObjectAnimator.ofFloat(mResultEditText, View.TRANSLATION_Y, resultTranslationY),
                ObjectAnimator.ofFloat(mFormulaEditText, View.TRANSLATION_Y, formulaTranslationY));
        animatorSet.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new CalculatorLResultAnimListener(this, result, formulaTextColor));
        currentAnimator = animatorSet;
        animatorSet.start();
    }

    @Override
    void reveal(View sourceView, int backgroundColorRes, AnimatorListenerWrapper listener) {
        // A view of the colour over the whole window grows as a circle from the middle of the
        // source button, then fades out and is taken away.
        View decorView = getWindow().getDecorView();
        ViewGroupOverlay groupOverlay = (ViewGroupOverlay) decorView.getOverlay();
        Rect displayRect = new Rect();
        decorView.getGlobalVisibleRect(displayRect);
        View revealView = new View(this);
        revealView.setLeft(displayRect.left);
        revealView.setTop(displayRect.top);
        revealView.setRight(displayRect.right);
        revealView.setBottom(displayRect.bottom);
        revealView.setBackgroundColor(getResources().getColor(backgroundColorRes));
        groupOverlay.add(revealView);

        int[] sourceLocation = new int[2];
        sourceView.getLocationInWindow(sourceLocation);
        int revealCenterX = sourceLocation[0] + sourceView.getWidth() / 2 - revealView.getLeft();
        int revealCenterY = sourceLocation[1] + sourceView.getHeight() / 2 - revealView.getTop();
        // The circle ends at the display's farthest corner.
        float revealRadius = (float) Math.hypot(Math.max(revealCenterX, revealView.getWidth() - revealCenterX),
                Math.max(revealCenterY, revealView.getHeight() - revealCenterY));

        Animator revealAnimator = ViewAnimationUtils.createCircularReveal(revealView, revealCenterX, revealCenterY, 0.0f, revealRadius);
        revealAnimator.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
        Animator alphaAnimator = ObjectAnimator.ofFloat(revealView, View.ALPHA, 0.0f);
        alphaAnimator.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(revealAnimator).before(alphaAnimator);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new CalculatorLWrapperListener(this, listener));
        animatorSet.addListener(new CalculatorLOverlayEndListener(this, groupOverlay, revealView));
        currentAnimator = animatorSet;
        animatorSet.start();
    }
}
