/*
 * Adapts an AnimatorListenerWrapper to the platform animator listener for CalculatorL: only
 * animation start is forwarded, to the wrapper's onAnimationStart, while end, cancel and repeat
 * keep the adapter's empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cyrilix.crypto.calculator.AnimatorListenerWrapper;
import com.cyrilix.crypto.calculator.CalculatorL;

public class CalculatorLWrapperListener extends AnimatorListenerAdapter {

    final CalculatorL calculatorL;
    final AnimatorListenerWrapper wrapper;

    public CalculatorLWrapperListener (CalculatorL calculatorL, AnimatorListenerWrapper wrapper){
        this.calculatorL = calculatorL;
        this.wrapper = wrapper;
    }


    @Override
    public void onAnimationStart(Animator animation) {
        wrapper.onAnimationStart();
    }

}
