/*
 * When an animation on a CalculatorL ends, removes a view from a view-group overlay and then
 * passes null to CalculatorL.setCurrentAnimator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroupOverlay;

import com.cyrilix.crypto.calculator.CalculatorL;

public class CalculatorLOverlayEndListener extends AnimatorListenerAdapter {

    final CalculatorL calculatorL;
    final ViewGroupOverlay overlay;
    final View view;
    public CalculatorLOverlayEndListener (CalculatorL calculatorL, ViewGroupOverlay overlay, View view){
        this.calculatorL = calculatorL;
        this.overlay = overlay;
        this.view = view;
    }



    @Override
    public void onAnimationEnd(Animator animation) {

        // Removing the view takes it off the overlay, so it stops being drawn once the animation
        // is over.
        overlay.remove(view);
        CalculatorL.setCurrentAnimator(calculatorL, null);
    }

}
