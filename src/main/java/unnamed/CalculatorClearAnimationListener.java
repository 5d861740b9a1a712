/*
 * Empties the calculator's formula editor as soon as an animation starts, acting only on the
 * calculator passed to its constructor.
 */
package unnamed;

import com.cyrilix.crypto.calculator.AnimatorListenerWrapper;
import com.cyrilix.crypto.calculator.Calculator;

public class CalculatorClearAnimationListener implements AnimatorListenerWrapper {
    final Calculator calculator;
    public CalculatorClearAnimationListener (Calculator calculator){
        this.calculator = calculator;
    }


    @Override
    public void onAnimationStart() {
        // Clear the editor
        calculator.mFormulaEditText.getEditableText().clear();
    }

}
