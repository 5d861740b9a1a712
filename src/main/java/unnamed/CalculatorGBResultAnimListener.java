/*
 * Finishes the result animation of a CalculatorGB: the result text is written into the result
 * editor when the animation starts, and when it ends the views are reset and the calculator
 * switches to the RESULT state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.nineoldandroids.view.ViewHelper;
import com.cyrilix.crypto.calculator.Calculator;
import com.cyrilix.crypto.calculator.CalculatorGB;

public class CalculatorGBResultAnimListener extends AnimatorListenerAdapter {


    final CalculatorGB calculatorGb;
    final String text;
    final int color;
    public CalculatorGBResultAnimListener (CalculatorGB calculatorGb, String text, int color){
        this.calculatorGb = calculatorGb;
        this.text = text;
        this.color = color;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        calculatorGb.mResultEditText.setText(text);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The final colour is set directly, and scale and translation go back to their identity
        // values, so both editors sit at normal size and position again.
        calculatorGb.mResultEditText.setTextColor(color);

        ViewHelper.setScaleX(calculatorGb.mResultEditText, 1.0f);
        ViewHelper.setScaleY(calculatorGb.mResultEditText, 1.0f);
        ViewHelper.setTranslationX(calculatorGb.mResultEditText, 0.0f);
        ViewHelper.setTranslationY(calculatorGb.mResultEditText, 0.0f);
        ViewHelper.setTranslationY(calculatorGb.mFormulaEditText, 0.0f);
        // The formula editor takes the result text before the state becomes RESULT and the
        // current-animator reference is cleared.
        calculatorGb.mFormulaEditText.setText(text);

        calculatorGb.setState(Calculator.CalculatorState.RESULT);
        CalculatorGB.setCurrentAnimator(calculatorGb, null);
    }
}
