/*
 * Adapts an AnimatorListenerWrapper to the platform animator listener for CalculatorGB: only
 * animation start is forwarded, to the wrapper's onAnimationStart, while end, cancel and repeat
 * keep the adapter's empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cyrilix.crypto.calculator.AnimatorListenerWrapper;
import com.cyrilix.crypto.calculator.CalculatorGB;

public class CalculatorGBWrapperListener extends AnimatorListenerAdapter {


    final CalculatorGB calculatorGb;
    final AnimatorListenerWrapper wrapper;
    public CalculatorGBWrapperListener (CalculatorGB calculatorGb, AnimatorListenerWrapper wrapper){
        this.calculatorGb = calculatorGb;
        this.wrapper = wrapper;
    }


    @Override
    public void onAnimationStart(Animator animation) {
        wrapper.onAnimationStart();
    }

}
