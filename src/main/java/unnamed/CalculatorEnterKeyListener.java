package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyrilix.crypto.calculator.Calculator;

/**
 * * Listener for enter keys on the formula or results editor *
 */
public class CalculatorEnterKeyListener implements View.OnKeyListener {
    final Calculator calculator;
    public CalculatorEnterKeyListener (Calculator calculator){
        this.calculator = calculator;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter is consumed on both key down and key up, so the editor never receives it, and
        // evaluation runs once. Other keys return false and reach the editor.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                // Evaluate only on the key up event.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    Calculator.triggerEvaluation(calculator);
                }
                return true;
            default:
                return false;
        }
    }
}
