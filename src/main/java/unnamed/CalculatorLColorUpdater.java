/*
 * Copies each animated value of a value animator into the text colour of the CalculatorL result
 * editor.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.cyrilix.crypto.calculator.CalculatorL;

public class CalculatorLColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final CalculatorL calculatorL;
    public CalculatorLColorUpdater (CalculatorL calculatorL){
        this.calculatorL = calculatorL;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animator) {

        // The animated value must be a boxed Integer, or the cast throws.
        calculatorL.mResultEditText.setTextColor((Integer) animator.getAnimatedValue());
    }


}
