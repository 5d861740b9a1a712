/*
 * Copies each animated value of a value animator into the text colour of the CalculatorGB result
 * editor.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.cyrilix.crypto.calculator.CalculatorGB;

public class CalculatorGBColorUpdater implements ValueAnimator.AnimatorUpdateListener{
    final CalculatorGB calculatorGb;
    public CalculatorGBColorUpdater (CalculatorGB calculatorGb){
        this.calculatorGb = calculatorGb;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animator) {

        // The animated value must be a boxed Integer, or the cast throws.
        calculatorGb.mResultEditText.setTextColor((Integer) animator.getAnimatedValue());
    }


}
