/*
 * Watches the result editor and multiplies its number by a rate taken from the comparison label,
 * writing the product into the shared final-result view. onTextChanged copies the editor text into
 * the calculator's displayText and parses the rate from the label into the calculator's last
 * decimal. afterTextChanged then multiplies the two. When displayText is empty, the editor is made
 * visible and filled with the calculator's stored result value instead.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.cyrilix.crypto.calculator.Calculator;

import java.math.BigDecimal;
import java.math.MathContext;

public class CalculatorResultWatcher implements TextWatcher {

        final Calculator calculator;
        public CalculatorResultWatcher (Calculator calculator){
            this.calculator = calculator;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            try {
                    calculator.displayText = calculator.mResultEditText.getText().toString();
                    Log.e("ONText....", calculator.displayText + "");
                    // Comparison text has the form "<amount> <unit> = <rate> <unit>"
                    String str = Calculator.compareTV.getText().toString();
                    // For "2 A = 13.5 B", splitting on = gives "2 A " and " 13.5 B"; splitting the
                    // second part on single spaces gives an empty first element, so index 1 holds
                    // 13.5.
                    String myString[] = str.split("\\=");
                    String first = myString[0];
                    String second = myString[1];
                    String mystring1[] = second.split("\\ ");
                    String INRText = mystring1[0];
                    String INRRate = mystring1[1];
                    // Whitespace is stripped before parsing; a label without = or without a rate
                    // throws, which is only printed and leaves the previous last decimal in place.
                    String yourString = INRRate.replaceAll("\\s", "");
                    Calculator.setLastDecimal(calculator, new BigDecimal(yourString));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

            try {
                if (calculator.displayText != null && calculator.displayText.length() > 0) {
                    try {
                        BigDecimal inputDe = new BigDecimal(calculator.displayText);
                        // The same four zero spellings as in the formula watcher print 0.00
                        // directly.
                        if (String.valueOf(inputDe).equals("0") ||
                                String.valueOf(inputDe).equals("0.0") ||
                                String.valueOf(inputDe).equals("0.00") ||
                                String.valueOf(inputDe).equals("0.000")) {
                            Calculator.Finalresult.setText("0.00");
                        } else {
                            // E.g. display 4 with rate 13.5 gives 54.0, shown as 54.00000000 after
                            // rounding up to eight decimals.
                            BigDecimal curRateDe = Calculator.getLastDecimal(calculator);
                            BigDecimal roundUp = curRateDe.multiply(inputDe,MathContext.UNLIMITED).setScale(8,
                                    BigDecimal.ROUND_CEILING);
                            Log.e("Decimal", "ROUND_CEILING :" + roundUp);
                            Calculator.Finalresult.setText(""+roundUp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    calculator.mResultEditText.setVisibility(View.VISIBLE);
                    // String.valueOf writes the stored value in BigDecimal's plain string form.
                    calculator.mResultEditText.setText(String.valueOf(Calculator.getResultValue(calculator)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
