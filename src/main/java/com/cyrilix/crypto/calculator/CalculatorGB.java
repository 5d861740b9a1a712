/*
 * Runs the calculator's two animations before Lollipop: onResult moves the result onto the
 * formula, and reveal floods the window with a colour grown from a pressed button. onCreate lays a
 * RevealColorView over the whole window for reveal to draw in. Each animation is stored in
 * currentAnimator before it starts, and resetIdleTimer cancels whatever is stored there.
 */
package com.cyrilix.crypto.calculator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.nineoldandroids.view.ViewHelper;

import unnamed.CalculatorGBColorUpdater;
import unnamed.CalculatorGBEndListener;
import unnamed.CalculatorGBResultAnimListener;
import unnamed.CalculatorGBWrapperListener;

/**
 * The calculator before Lollipop: views are moved through nineoldandroids' ViewHelper, and a
 * clear is covered by a RevealColorView laid over the whole window.
 */
public class CalculatorGB extends Calculator {
    private Animator currentAnimator;
    private RevealColorView revealColorView;

    /**
     * Lets code outside the class change which animator resetIdleTimer will cancel.
     */
    public static void setCurrentAnimator(CalculatorGB calculator, Animator animator) {
        calculator.currentAnimator = animator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added as the decor view's last child, so it is drawn over the content.
        revealColorView = new RevealColorView(this);
        ((ViewGroup) getWindow().getDecorView()).addView(revealColorView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
        // Scaling pivots on the view's centre, which pulls the content's right edge in; this shift
        // puts that edge back at the padding. A width of 400 and a right padding of 20 at scale
        // 0.5 give 0.5 × (200 − 20) = 90 px.
        float resultTranslationX = (1.0f - resultScale) * (mResultEditText.getWidth() / 2.0f - mResultEditText.getPaddingRight());
        // The same correction for the bottom edge, plus the gaps between the two views' bottoms
        // and bottom paddings, so the shrunken result's bottom lands where the formula's text
        // sits.
        float resultTranslationY = (1.0f - resultScale) * (mResultEditText.getHeight() / 2.0f - mResultEditText.getPaddingBottom())
                + (mFormulaEditText.getBottom() - mResultEditText.getBottom())
                + (mResultEditText.getPaddingBottom() - mFormulaEditText.getPaddingBottom());
        // Moves the formula up by its own bottom, so that its lower edge reaches the top of its
        // parent.
        float formulaTranslationY = -mFormulaEditText.getBottom();
        int formulaTextColor = mFormulaEditText.getCurrentTextColor();
        ValueAnimator textColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), mResultEditText.getCurrentTextColor(), formulaTextColor);
        textColorAnimator.addUpdateListener(new CalculatorGBColorUpdater(this));

        AnimatorSet animatorSet = new AnimatorSet();
        // Start values are read through ViewHelper, so a set started while a view is already moved
        // goes on from where that view stands.
        animatorSet.playTogether(
                textColorAnimator,
                ObjectAnimator.ofFloat(mResultEditText, "scaleX", ViewHelper.getScaleX(mResultEditText), resultScale),
                ObjectAnimator.ofFloat(mResultEditText, "scaleY", ViewHelper.getScaleY(mResultEditText), resultScale),
                ObjectAnimator.ofFloat(mResultEditText, "translationX", ViewHelper.getTranslationX(mResultEditText), resultTranslationX),
                ObjectAnimator.ofFloat(mResultEditText, "translationY", ViewHelper.getTranslationY(mResultEditText), resultTranslationY),
                ObjectAnimator.ofFloat(mFormulaEditText, "translationY", ViewHelper.getTranslationY(mFormulaEditText), formulaTranslationY));
        animatorSet.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new CalculatorGBResultAnimListener(this, result, formulaTextColor));
        currentAnimator = animatorSet;
        animatorSet.start();
    }

    @Override
    void reveal(View sourceView, int backgroundColorRes, AnimatorListenerWrapper listener) {
        // The colour grows as a circle from the middle of the source button, then fades out.
        int[] revealLocation = new int[2];
        int[] sourceLocation = new int[2];
        revealColorView.getLocationInWindow(revealLocation);
        sourceView.getLocationInWindow(sourceLocation);
        // The button's centre in the reveal view's own coordinates: an 80 × 60 button at (100,
        // 800) in the window, with the reveal view at (0, 50), gives (140, 780).
        int revealCenterX = sourceLocation[0] + sourceView.getWidth() / 2 - revealLocation[0];
        int revealCenterY = sourceLocation[1] + sourceView.getHeight() / 2 - revealLocation[1];

        Animator revealAnimator = revealColorView.createCircularReveal(revealCenterX, revealCenterY, getResources().getColor(backgroundColorRes));
        revealAnimator.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
        Animator alphaAnimator = ObjectAnimator.ofFloat(revealColorView, "alpha", 1.0f, 0.0f);
        alphaAnimator.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));

        AnimatorSet animatorSet = new AnimatorSet();
        // The fade starts only after the circle has finished growing.
        animatorSet.play(revealAnimator).before(alphaAnimator);
        // Both listeners are added to the set, so they hear its start and end rather than those of
        // each step.
        animatorSet.addListener(new CalculatorGBWrapperListener(this, listener));
        animatorSet.addListener(new CalculatorGBEndListener(this));
        currentAnimator = animatorSet;
        animatorSet.start();
    }
}
