/*
 * Reacts to edits of the formula editor by multiplying the typed amount by the current rate and
 * showing the product in the shared final-result view. onTextChanged runs first: it switches
 * visibility between the formula editor and the static result text, stores the text as the
 * calculator's current input and reloads the rate from the preference that matches the swap state.
 * afterTextChanged then reads that stored input and rate and writes the converted value. Finally
 * it enables or disables the digit and operator buttons according to the size of the entered
 * number. Each stage catches its own exceptions, so a failure in one still lets the next run.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.cyrilix.crypto.calculator.Calculator;

import java.math.BigDecimal;
import java.math.MathContext;

public class CalculatorFormulaWatcher implements TextWatcher {
        final Calculator calculator;
        public CalculatorFormulaWatcher (Calculator calculator){
            this.calculator = calculator;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Any text shows the formula editor and hides the static result; empty text
                // reverses this.
                if (calculator.mFormulaEditText.getText().length() > 0) {
                    calculator.mFormulaEditText.setVisibility(View.VISIBLE);
                    Calculator.getStaticResultText(calculator).setVisibility(View.GONE);
                } else {
                    calculator.mFormulaEditText.setVisibility(View.GONE);
                    Calculator.getStaticResultText(calculator).setVisibility(View.VISIBLE);
                }
                // afterTextChanged parses this stored input, and the platform calls onTextChanged
                // before afterTextChanged, so the value is current there.
                Calculator.setCurrentInput(calculator, calculator.mFormulaEditText.getText().toString());
                // When swapped the rate comes from the selected-rate preference, otherwise from
                // the current-rate one; a value that is not numeric makes parseDouble throw, which
                // is only printed and leaves the previous rate in place.
                if(Calculator.isSwapped(calculator)) {
                    Calculator.setCurrentRate(calculator, Double.parseDouble(Calculator.getPreference(calculator).getCOUNTRY_CURRENT_RATE_SELECT() + ""));
                } else {
                    Calculator.setCurrentRate(calculator, Double.parseDouble(Calculator.getPreference(calculator).getCOUNTRY_CURRENT_RATE() + ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

            try {
                // Null or empty input skips the conversion and shows the rate instead.
                if (Calculator.getCurrentInput(calculator) != null && Calculator.getCurrentInput(calculator).length() > 0) {
                    // The stored result value is the input rounded up to two decimals, e.g. 1.234
                    // becomes 1.24 and -1.234 becomes -1.23, since ROUND_CEILING rounds toward
                    // positive infinity.
                    Calculator.setResultValue(calculator, new BigDecimal(Calculator.getCurrentInput(calculator)));

                    Calculator.setResultValue(calculator, Calculator.getResultValue(calculator).setScale(2,
                            BigDecimal.ROUND_CEILING));
                    BigDecimal inputDe = new BigDecimal(Calculator.getCurrentInput(calculator));
                    BigDecimal curRateDe = BigDecimal.valueOf(Calculator.getCurrentRate(calculator));
                    // Only these four exact spellings of zero print 0.00; String.valueOf keeps the
                    // scale that was typed, so 0.0000 matches none of them and goes through the
                    // multiplication.
                    if (String.valueOf(inputDe).equals("0") ||
                            String.valueOf(inputDe).equals("0.0") ||
                            String.valueOf(inputDe).equals("0.00") || String.valueOf(inputDe).equals("0.000")) {
                        Calculator.Finalresult.setText("0.00");
                    } else {

                        // The exact product is rounded up to eight decimals, e.g. input 2.5 with
                        // rate 0.123456789 gives 0.3086419725, shown as 0.30864198.
                        BigDecimal roundUp = inputDe.multiply(curRateDe, MathContext.UNLIMITED).setScale(8,
                                BigDecimal.ROUND_CEILING);

                        Log.e("Decimal", "ROUND_CEILING :" + roundUp);
                        Calculator.Finalresult.setText(""+roundUp);
                    }
                } else {
                    // With no input the rate itself is shown: the raw preference text when
                    // swapped, else the parsed double, where a rate of 1 shows as 1.0.
                    if(Calculator.isSwapped(calculator)){
                        Calculator.Finalresult.setText(Calculator.getPreference(calculator).getCOUNTRY_CURRENT_RATE_SELECT());
                    } else {


                        Calculator.Finalresult.setText(String.valueOf(Calculator.getCurrentRate(calculator)));

                    }
                    calculator.mResultEditText.setVisibility(View.INVISIBLE);
                }

            }catch (Exception e){
                // Input that is not a plain number, such as 1+2, makes BigDecimal throw; the
                // calculator then returns to the INPUT state and passes the editable to its
                // evaluator.
                calculator.setState(Calculator.CalculatorState.INPUT);
                Calculator.getEvaluator(calculator).evaluate(s, calculator);
            }
            try {
                // Digit and operator keys are only enabled while the entered number stays below the limit
                float number = TextUtils.isEmpty(calculator.mFormulaEditText.getText()) ? 0
                        : Float.valueOf(calculator.mFormulaEditText.getText().toString());
                // The limit is 990,000,000. Empty text counts as below it; other text that is not a
                // plain number throws and leaves the buttons as they were.
                if(number < 9.9E08F){
                    // The float parse rounds large values, e.g. 989999999 becomes 990000000 and
                    // disables the buttons just as the limit itself does.
                    Log.e("EdittextType","Enable");
                    // All ten digit buttons and all four operator buttons change together; this
                    // method leaves any other button as it is.
                    Calculator.getDigit0Button(calculator).setEnabled(true);
                    Calculator.getDigit1Button(calculator).setEnabled(true);
                    Calculator.getDigit2Button(calculator).setEnabled(true);
                    Calculator.getDigit3Button(calculator).setEnabled(true);
                    Calculator.getDigit4Button(calculator).setEnabled(true);
                    Calculator.getDigit5Button(calculator).setEnabled(true);
                    Calculator.getDigit6Button(calculator).setEnabled(true);
                    Calculator.getDigit7Button(calculator).setEnabled(true);
                    Calculator.getDigit8Button(calculator).setEnabled(true);
                    Calculator.getDigit9Button(calculator).setEnabled(true);
                    Calculator.getDivideButton(calculator).setEnabled(true);
                    Calculator.getMultiplyButton(calculator).setEnabled(true);
                    Calculator.getAddButton(calculator).setEnabled(true);
                    Calculator.getSubtractButton(calculator).setEnabled(true);
                }else{
                    Log.e("EdittextType","Disable");
                    Calculator.getDigit0Button(calculator).setEnabled(false);
                    Calculator.getDigit1Button(calculator).setEnabled(false);
                    Calculator.getDigit2Button(calculator).setEnabled(false);
                    Calculator.getDigit3Button(calculator).setEnabled(false);
                    Calculator.getDigit4Button(calculator).setEnabled(false);
                    Calculator.getDigit5Button(calculator).setEnabled(false);
                    Calculator.getDigit6Button(calculator).setEnabled(false);
                    Calculator.getDigit7Button(calculator).setEnabled(false);
                    Calculator.getDigit8Button(calculator).setEnabled(false);
                    Calculator.getDigit9Button(calculator).setEnabled(false);
                Calculator.getDivideButton(calculator).setEnabled(false);
                    Calculator.getMultiplyButton(calculator).setEnabled(false);
                Calculator.getAddButton(calculator).setEnabled(false);
                    Calculator.getSubtractButton(calculator).setEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
