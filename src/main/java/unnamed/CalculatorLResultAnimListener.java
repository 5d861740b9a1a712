/*
 * Finishes the result animation of a CalculatorL: the result text is written into the result
 * editor when the animation starts, and when it ends the views are reset and the calculator
 * switches to the RESULT state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cyrilix.crypto.calculator.Calculator;
import com.cyrilix.crypto.calculator.CalculatorL;

public class CalculatorLResultAnimListener extends AnimatorListenerAdapter {


    final CalculatorL calculatorL;
    final String text;
    final int color;
    public CalculatorLResultAnimListener (CalculatorL calculatorL, String text, int color){
        this.calculatorL = calculatorL;
        this.text = text;
        this.color = color;
    }


    @Override
    public void onAnimationStart(Animator animation) {

        calculatorL.mResultEditText.setText(text);
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        calculatorL.mResultEditText.setTextColor(color);

        // Scale and translation are reset with the plain View setters, which exist from API level
        // 11, returning both editors to normal size and position.
        calculatorL.mResultEditText.setScaleX(1.0f);
        calculatorL.mResultEditText.setScaleY(1.0f);
        calculatorL.mResultEditText.setTranslationX(0.0f);
        calculatorL.mResultEditText.setTranslationY(0.0f);
        calculatorL.mFormulaEditText.setTranslationY(0.0f);
        // The formula editor takes the result text before the state becomes RESULT and the
        // animator reference is cleared.
        calculatorL.mFormulaEditText.setText(text);

        calculatorL.setState(Calculator.CalculatorState.RESULT);
        CalculatorL.setCurrentAnimator(calculatorL, null);
    }

}
