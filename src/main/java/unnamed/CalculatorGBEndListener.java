/*
 * When an animation ends, passes null to CalculatorGB.setCurrentAnimator for the calculator given
 * at construction, and does nothing on start, cancel or repeat.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cyrilix.crypto.calculator.CalculatorGB;

public class CalculatorGBEndListener extends AnimatorListenerAdapter {

    final CalculatorGB calculatorGb;
    public CalculatorGBEndListener (CalculatorGB calculatorGb){
        this.calculatorGb = calculatorGb;
    }


    @Override
    public void onAnimationEnd(Animator animation) {


        CalculatorGB.setCurrentAnimator(calculatorGb, null);
    }

}
