/*
 * Supplies the calculator's editors with expression-builder editables instead of plain ones, so
 * their text is built with the calculator's tokenizer.
 */
package unnamed;

import android.text.Editable;

import com.cyrilix.crypto.calculator.Calculator;
import com.cyrilix.crypto.calculator.CalculatorExpressionBuilder;

/**
 * * Creates the editables used by the calculator's editors *
 */
public class CalculatorEditableFactory extends Editable.Factory {
    final Calculator calculator;
    public CalculatorEditableFactory (Calculator calculator){
        this.calculator = calculator;
    }

    @Override
    public Editable newEditable(CharSequence source) {
        // The third argument is true only while the calculator is in the INPUT or ERROR state, and
        // false in every other state.
        return new CalculatorExpressionBuilder(source, Calculator.getTokenizer(calculator),
                Calculator.getState(calculator) == Calculator.CalculatorState.INPUT
                        || Calculator.getState(calculator) == Calculator.CalculatorState.ERROR);
    }
}
