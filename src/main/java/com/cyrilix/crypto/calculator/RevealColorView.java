package com.cyrilix.crypto.calculator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.nineoldandroids.view.ViewHelper;
import com.cyrilix.crypto.util.Common;

public class RevealColorView extends ViewGroup {

    private View revealView;
    private ShapeDrawable revealDrawable;
    public RevealColorView(Context context) {
        this(context, null);
    }
    public RevealColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public RevealColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (isInEditMode()) {
            return; // Shown in the layout editor, don't do anything
        }

        // Add a child view that draws the reveal circle
        revealView = new View(context);
        addView(revealView);

        // RevealColorView will have alpha 0 until an animation is taking place
        revealDrawable = new ShapeDrawable( new OvalShape() );
        Common.setBackgroundCompat(revealView, revealDrawable);
        ViewHelper.setAlpha(this, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (isInEditMode()) {
            return; // No reveal child in the layout editor
        }
        // Force children to be laid out on this view's own left/top
        revealView.layout(0, 0, revealView.getMeasuredWidth(), revealView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sw = MeasureSpec.getSize(widthMeasureSpec);
        int sh = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(sw, sh);
        if (isInEditMode()) {
            return; // No reveal child in the layout editor
        }

        // We need a child to be a sq, we can take this from the measure spec
        // we're given (pretty hacky, depends on MATCH_PARENT layout params)
        float radius = (float)Math.sqrt( (double)(sw*sw + sh*sh) );
        int sqs = (int)(radius * 2.0f / 8.0f);
        int sqms = MeasureSpec.makeMeasureSpec(sqs, MeasureSpec.EXACTLY);

        // Measure the children so that they can be laid out
        revealView.measure(sqms, sqms);
    }

    /**
     * Gets an animator that will perform a circular reveal
     * @param center_x the x coordinate of the center of the circle to be revealed
     * @param center_y the y coordinate of the center of the circle to be revealed
     * @param color the color to reveal
     * @return the animator that can be played
     */
    public Animator createCircularReveal(int center_x, int center_y, int color) {
        // Make this view visible for the reveal
        ViewHelper.setAlpha(this, 1);

        // Switch the reveal view to a software layer
        Common.setLayerTypeCompat(revealView, View.LAYER_TYPE_SOFTWARE);

        // Set the colour of the reveal circle
        revealDrawable.getPaint().setColor(color);

        // We'll use a view scale to perform the reveal
        final float scaleMax = computeRevealScale(center_x, center_y) * 8.0f;

        // Center the reveal view on the given point with zero scale
        applyCircularTransform(revealView, center_x, center_y, 0);

        // Set up the animator
        ObjectAnimator anim_x = ObjectAnimator.ofFloat(revealView, "scaleX", 0, scaleMax);
        ObjectAnimator anim_y = ObjectAnimator.ofFloat(revealView, "scaleY", 0, scaleMax);
        AnimatorSet anim_set = new AnimatorSet();
        anim_set.playTogether(anim_x, anim_y);
        anim_set.setInterpolator(new AccelerateDecelerateInterpolator());
        return anim_set;
    }

    /**
     * Applies a set of transforms to the reveal view to put it in the
     * initial (invisble) position.
     * @param v the view to transform
     * @param center_x the x coordinate to center the view on
     * @param center_y the y coordinate to center the view on
     * @param scale the scale of the transform to apply
     */
    private void applyCircularTransform(View v, int center_x, int center_y, float scale) {
        int hw = v.getWidth() / 2;
        int hh = v.getHeight() / 2;
        ViewHelper.setTranslationX(v, center_x - hw);
        ViewHelper.setTranslationY(v, center_y - hh);
        ViewHelper.setPivotX(v, hw);
        ViewHelper.setPivotY(v, hh);
        ViewHelper.setScaleX(v, scale);
        ViewHelper.setScaleY(v, scale);
    }

    /**
     * Computes how much we need to scale the reveal view to fill the screen.
     * @return the scale for to fill the screen, in the range [0.5 .. 1]
     */
    private float computeRevealScale(int center_x, int center_y) {
        float w = getWidth() / 2.0f;
        float h = getHeight() / 2.0f;
        float da = (float)Math.sqrt( (double)(w*w + h*h) );
        float dx = w - center_x;
        float dy = h - center_y;
        float db = (float)Math.sqrt( (double)(dx*dx + dy*dy) );
        return (db / da) * 0.5f + 0.5f;
    }
}
