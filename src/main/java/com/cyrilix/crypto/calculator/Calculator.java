/*
 * A calculator screen for converting between a coin and a currency, whose code, full name and rate
 * come from SharedPreference. Formulas typed on the pad are evaluated by
 * CalculatorExpressionEvaluator, and the preview is rounded up to two decimals. A transfer button
 * swaps the direction of the conversion. A single CalculatorState field decides what each
 * evaluator callback does: in INPUT, onEvaluate only updates the preview and enables or disables
 * the keypad, while startEvaluation moves to EVALUATE so that the next callback shows an error,
 * passes the result to the subclass through onResult, or goes back to INPUT. Helper classes in the
 * unnamed package reach the private fields through the static accessors, and subclasses supply the
 * idle timer, result handling and reveal animation.
 */
package com.cyrilix.crypto.calculator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.price.btg.R;
import com.cyrilix.crypto.MyApplication;
import com.cyrilix.crypto.util.AdFullScreen;
import com.cyrilix.crypto.util.SharedPreference;

import java.math.BigDecimal;
import java.math.MathContext;

import unnamed.CalculatorClearAnimationListener;
import unnamed.CalculatorEditableFactory;
import unnamed.CalculatorEnterKeyListener;
import unnamed.CalculatorFormulaWatcher;
import unnamed.CalculatorResultWatcher;

/**
 * Acts as the click listener of the transfer and back buttons, the long-click listener of the
 * delete key, the text-size listener of the formula field and the evaluator callback.
 */
public abstract class Calculator extends Activity implements View.OnClickListener,
        View.OnLongClickListener, CalculatorEditText.OnTextSizeChangeListener,
        CalculatorExpressionEvaluator.EvaluateCallback {
    /**
     * Sentinel passed as errorResourceId when evaluation produced no error; onEvaluate compares
     * against it before showing an error string.
     */
    public static final int INVALID_RES_ID = -1;
    public String displayText;
    public CalculatorEditText mFormulaEditText;
    public CalculatorEditText mResultEditText;
    /**
     * These views are static so the helpers can reach them without an instance; initViews rebinds
     * them on each create, and onDestroy clears them only when they still belong to the activity
     * being destroyed.
     */
    public static TextView Finalresult, compareTV;
    CalculatorPadViewPager padViewPager;
    private static final String className = Calculator.class.getName();
    /**
     * Bundle keys are prefixed with the class name. The state is stored as its enum ordinal, so
     * reordering CalculatorState changes what a saved bundle restores to.
     */
    private static final String stateKey = className + "_currentState";
    private static final String expressionKey = className + "_currentExpression";
    /**
     * Created during field initialisation with a reference to this activity; onCreate attaches
     * them to the formula field only after the restored text has been set.
     */
    private final TextWatcher formulaWatcher = new CalculatorFormulaWatcher(this);
    private final View.OnKeyListener keyListener = new CalculatorEnterKeyListener(this);
    private final Editable.Factory editableFactory = new CalculatorEditableFactory(this);
    /**
     * Starts as null, so the first setState call in onCreate always applies the key visibility and
     * text colours.
     */
    private CalculatorState state;
    private CalculatorExpressionTokenizer tokenizer;
    private CalculatorExpressionEvaluator evaluator;
    private View deleteButton;
    private View clearButton;
    private BigDecimal lastDecimal, resultValue;
    /**
     * Found with the same view id as padViewPager, but held under a different type; onBackPressed
     * pages through it.
     */
    private NineOldViewPager padPager;
    private String currentInput;
    private double currentRate;
    private SharedPreference preference;
    private Button digit0Button, digit1Button, digit2Button, digit3Button,
            digit4Button, digit5Button, digit6Button, digit7Button, digit8Button,
            digit9Button, divideButton, multiplyButton, subtractButton, addButton;
    private ImageView transferButton, backButton;
    /**
     * When false, the coin is on the first labels and the currency on the second, as initViews
     * sets them; each transfer tap that gets past all its parsing and division flips it.
     */
    private boolean isSwapped = false;
    protected TextView firstCountryTextView, firstFullCountryTextView, secondCountryTextView, secondFullCountryTextView;
    private TextView headerText, staticResultText;

    // Accessors used by the watcher, listener and factory classes in the unnamed package.
    public static Button getDigit0Button(Calculator calculator) {
        return calculator.digit0Button;
    }

    public static Button getDigit1Button(Calculator calculator) {
        return calculator.digit1Button;
    }

    public static Button getDigit2Button(Calculator calculator) {
        return calculator.digit2Button;
    }

    public static Button getDigit3Button(Calculator calculator) {
        return calculator.digit3Button;
    }

    public static Button getDigit4Button(Calculator calculator) {
        return calculator.digit4Button;
    }

    public static Button getDigit5Button(Calculator calculator) {
        return calculator.digit5Button;
    }

    public static Button getDigit6Button(Calculator calculator) {
        return calculator.digit6Button;
    }

    public static Button getDigit7Button(Calculator calculator) {
        return calculator.digit7Button;
    }

    public static Button getDigit8Button(Calculator calculator) {
        return calculator.digit8Button;
    }

    public static Button getDigit9Button(Calculator calculator) {
        return calculator.digit9Button;
    }

    public static Button getDivideButton(Calculator calculator) {
        return calculator.divideButton;
    }

    public static Button getMultiplyButton(Calculator calculator) {
        return calculator.multiplyButton;
    }

    public static Button getSubtractButton(Calculator calculator) {
        return calculator.subtractButton;
    }

    public static Button getAddButton(Calculator calculator) {
        return calculator.addButton;
    }

    public static String getCurrentInput(Calculator calculator) {
        return calculator.currentInput;
    }

    public static void setCurrentInput(Calculator calculator, String currentInput) {
        calculator.currentInput = currentInput;
    }

    public static double getCurrentRate(Calculator calculator) {
        return calculator.currentRate;
    }

    public static void setCurrentRate(Calculator calculator, double currentRate) {
        calculator.currentRate = currentRate;
    }

    public static SharedPreference getPreference(Calculator calculator) {
        return calculator.preference;
    }

    public static CalculatorExpressionEvaluator getEvaluator(Calculator calculator) {
        return calculator.evaluator;
    }

    public static CalculatorExpressionTokenizer getTokenizer(Calculator calculator) {
        return calculator.tokenizer;
    }

    public static TextView getStaticResultText(Calculator calculator) {
        return calculator.staticResultText;
    }

    public static boolean isSwapped(Calculator calculator) {
        return calculator.isSwapped;
    }

    public static BigDecimal getResultValue(Calculator calculator) {
        return calculator.resultValue;
    }

    public static void setResultValue(Calculator calculator, BigDecimal resultValue) {
        calculator.resultValue = resultValue;
    }

    public static BigDecimal getLastDecimal(Calculator calculator) {
        return calculator.lastDecimal;
    }

    public static void setLastDecimal(Calculator calculator, BigDecimal lastDecimal) {
        calculator.lastDecimal = lastDecimal;
    }

    public static CalculatorState getState(Calculator calculator) {
        return calculator.state;
    }

    /**
     * Goes through startEvaluation, so the call does nothing unless the state is INPUT.
     */
    public static void triggerEvaluation(Calculator calculator) {
        calculator.startEvaluation();
    }

    /**
     * States of the calculator; they decide how updates from the evaluator are handled.
     */
    public enum CalculatorState {
        /**
         * The user is entering a formula.
         */
        INPUT,

        /**
         * The formula is being evaluated.
         */
        EVALUATE,

        /**
         * The formula has finished evaluating and the result is shown; the clear button is shown.
         */
        RESULT,

        /**
         * The formula has run into an error and the error message is shown.
         */
        ERROR
    }

    @Override
    public void onClick(View v) {

        // Only the transfer and back buttons register this listener in this class; any other id
        // falls through the switch.
        switch (v.getId()) {
            case R.id.img_btn_transfer:
                Animation a = AnimationUtils.loadAnimation(Calculator.this, R.anim.rotate_count);
                // setFillAfter keeps the rotated pose on the transfer icon after the animation
                // ends.
                a.setFillAfter(true);
                transferButton.startAnimation(a);
                // Swap the conversion direction between the coin and the selected currency
                try {
                    // Not swapped yet, so this switches to currency first. The amount is the
                    // result preview when it has text and is on screen, otherwise the formula
                    // text, or 1.0 when the formula is empty.
                    if (!isSwapped) {
                        String valueString = mResultEditText.getText().toString();
                        Log.e("result", "" + valueString);
                        String value;
                        String currentfrom = mFormulaEditText.getText().toString();
                        if (valueString.length() > 0) {
                            if (mResultEditText.isShown()) {
                                value = mResultEditText.getText().toString();
                                Log.e("result1", "NO");
                            } else {
                                Log.e("result1", "YES");
                                if (currentfrom.length() == 0) {
                                    value = "1.0";
                                } else {
                                    value = mFormulaEditText.getText().toString();
                                }
                            }
                        } else {
                            Log.e("result1", "YES");
                            if (currentfrom.length() == 0) {
                                value = "1.0";
                            } else {
                                value = mFormulaEditText.getText().toString();
                            }
                        }


                        String currentTo = Finalresult.getText().toString();

                        BigDecimal currentbF = new BigDecimal(value);
                        BigDecimal finalBD = new BigDecimal(currentTo);
                        BigDecimal compareF;
                        // The zero test compares text, so it only matches zero written with at
                        // most three decimals; a zero such as 0.0000 takes the division path,
                        // which also yields zero.
                        if (String.valueOf(currentbF).equals("0") || String.valueOf(currentbF).equals("0.0") || String.valueOf(currentbF).equals("0.00") || String.valueOf(currentbF).equals("0.000")) {
                            Finalresult.setText("0.00");
                        } else {
                            // Divides the amount by the shown value to eight places, rounding
                            // toward positive infinity, then multiplies by the amount again and
                            // rescales to eight places. Example: amount 2 and Finalresult 4 give
                            // 0.50000000, then 1.0000000000, shown as 1.00000000. A Finalresult of
                            // zero makes divide throw ArithmeticException, which the catch below
                            // handles.
                            BigDecimal bigDecimalDivide = currentbF.divide(finalBD, 8, BigDecimal.ROUND_CEILING);
                            BigDecimal bigDecimalFinal = bigDecimalDivide.multiply(currentbF, MathContext.UNLIMITED).setScale(8, BigDecimal.ROUND_CEILING);
                            Log.e("Decimal", "ROUND_CEILING :" + bigDecimalFinal);
                            Finalresult.setText("" + bigDecimalFinal);
                        }
                        BigDecimal one = new BigDecimal("1.0");
                        // The comparison line shows the inverse rate: 1 divided by the stored rate
                        // to eight places, rounded up; multiplying by one afterwards leaves the
                        // value unchanged. Example: a rate of 4 gives 0.25000000.
                        compareF = one.divide(new BigDecimal(preference.getCOUNTRY_CURRENT_RATE() + ""), 8, BigDecimal.ROUND_CEILING);
                        compareF = compareF.multiply(one, MathContext.UNLIMITED).setScale(8, BigDecimal.ROUND_CEILING);
                        compareTV.setText("1 " + preference.getCOUNTRY() + " = " + compareF + " " + getString(R.string.coin_code));

                        // The labels change only once the numbers are done, so a text that is not
                        // a number leaves the whole swap undone.
                        firstCountryTextView.setText("" + preference.getCOUNTRY());
                        firstFullCountryTextView.setText("" + preference.getCOUNTRY_FULL());
                        secondCountryTextView.setText(getString(R.string.coin_code));
                        secondFullCountryTextView.setText(getString(R.string.coin_name));
                        // Set last, so a throw anywhere above keeps the old direction for the next
                        // tap.
                        isSwapped = true;

                    } else {

                        // Swaps back to coin first. The amount and Finalresult steps repeat those
                        // of the other branch; only the comparison line and the labels differ.
                        String valueString = mResultEditText.getText().toString();
                        String value;
                        String currentfrom = mFormulaEditText.getText().toString();
                        if (valueString.length() > 0) {
                            if (mResultEditText.isShown()) {
                                value = mResultEditText.getText().toString();
                            } else {
                                if (currentfrom.length() == 0) {
                                    value = "1.0";
                                } else {
                                    value = mFormulaEditText.getText().toString();
                                }
                            }
                        } else {
                            if (currentfrom.length() == 0) {
                                value = "1.0";
                            } else {
                                value = mFormulaEditText.getText().toString();
                            }
                        }

                        String currentTo = Finalresult.getText().toString();

                        BigDecimal currentbF = new BigDecimal(value);
                        BigDecimal finalBD = new BigDecimal(currentTo);

                        if (String.valueOf(currentbF).equals("0") || String.valueOf(currentbF).equals("0.0") || String.valueOf(currentbF).equals("0.00") || String.valueOf(currentbF).equals("0.000")) {
                            Finalresult.setText("0.00");
                        } else {
                            BigDecimal bigDecimalDivide = currentbF.divide(finalBD, 8, BigDecimal.ROUND_CEILING);
                            BigDecimal bigDecimalFinal = bigDecimalDivide.multiply(currentbF, MathContext.UNLIMITED).setScale(8, BigDecimal.ROUND_CEILING);
                            Log.e("Decimal", "ROUND_CEILING :" + bigDecimalFinal);
                            Finalresult.setText("" + bigDecimalFinal);
                        }


                        // In this direction the comparison line shows the stored rate as it is,
                        // with no division, so this step cannot throw on a zero rate.
                        compareTV.setText("1 " + getString(R.string.coin_code) + " = " + preference.getCOUNTRY_CURRENT_RATE() + " " + preference.getCOUNTRY());

                        firstCountryTextView.setText(getString(R.string.coin_code));
                        firstFullCountryTextView.setText(getString(R.string.coin_name));
                        secondCountryTextView.setText("" + preference.getCOUNTRY());
                        secondFullCountryTextView.setText("" + preference.getCOUNTRY_FULL());
                        isSwapped = false;

                    }


                } catch (Exception e) {
                    // A failure in the swap is only printed; views updated before the throw keep
                    // their new text.
                    e.printStackTrace();
                }
                break;
            case R.id.img_btn_back:
                finish();
                // Leaves with the same transition that onBackPressed uses when there is no pad
                // page to go back to.
                overridePendingTransition(R.anim.calculator_in, R.anim.calculator_out);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator_port);
        preference = new SharedPreference(this);
        initViews();
        initFullScreenAd();
        if (savedInstanceState == null) {
            // Replacing null with Bundle.EMPTY lets a fresh start follow the restore path, with
            // INPUT and an empty expression as the defaults.
            savedInstanceState = Bundle.EMPTY;
        }
        // The stored ordinal indexes values() directly, so a value outside the enum would throw
        // ArrayIndexOutOfBoundsException.
        setState(CalculatorState.values()[savedInstanceState.getInt(stateKey, CalculatorState.INPUT.ordinal())]);
        String currentExpression = savedInstanceState.getString(expressionKey);
        if (currentExpression == null) {
            currentExpression = "";
        }
        // The expression is saved in normalized form and shown in localized form. It is set and
        // evaluated before the formula watcher is attached, so this setText never reaches that
        // watcher.
        mFormulaEditText.setText(tokenizer.getLocalizedExpression(currentExpression));
        evaluator.evaluate(mFormulaEditText.getText(), this);
        mFormulaEditText.setEditableFactory(editableFactory);
        mFormulaEditText.addTextChangedListener(formulaWatcher);
        mFormulaEditText.setOnKeyListener(keyListener);
        mFormulaEditText.setOnTextSizeChangeListener(this);
        deleteButton.setOnLongClickListener(this);
        backButton.setOnClickListener(this);

        BigDecimal one = new BigDecimal("1.0");
        // The stored rate must be numeric and non-zero, because this division is not inside a try.
        // The inverse rate, rounded up to eight places, is saved as the selected rate.
        BigDecimal compareF = one.divide(new BigDecimal(preference.getCOUNTRY_CURRENT_RATE() + ""), 8, BigDecimal.ROUND_CEILING);
        compareF = compareF.multiply(one, MathContext.UNLIMITED).setScale(8, BigDecimal.ROUND_CEILING);
        preference.setCOUNTRY_CURRENT_RATE_SELECT(compareF + "");

        // The result watcher is added only after the first evaluation has been requested.
        addResultWatcher();

        AdFullScreen.displayAdMod(this, (AdView) findViewById(R.id.adView));
    }


    /**
     * Prepares the interstitial ad through AdFullScreen; onCreate calls it right after the views
     * are bound.
     */
    void initFullScreenAd() {
        AdFullScreen.interstitialAdd(this);
    }

    /**
     * Binds every view and font and sets the default unswapped labels: the coin on the first pair,
     * the stored currency on the second, and Finalresult starting at the stored rate. It also
     * builds the tokenizer and evaluator that onCreate uses next, so it must run before setState
     * or any evaluation.
     */
    private void initViews() {

        final Typeface font_bold = Typeface.createFromAsset(getAssets(), "fonts/bloggermedium.ttf");
        final Typeface font_small = Typeface.createFromAsset(getAssets(), "fonts/bloggerlight.ttf");

        backButton = (ImageView) findViewById(R.id.img_btn_back);
        headerText = (TextView) findViewById(R.id.txt_head);
        headerText.setTypeface(font_bold);

        firstCountryTextView = (TextView) findViewById(R.id.firstCountryTextView);
        firstCountryTextView.setTypeface(font_bold);
        firstCountryTextView.setText(getString(R.string.coin_code));
        firstFullCountryTextView = (TextView) findViewById(R.id.firstFullCountryTextView);
        firstFullCountryTextView.setTypeface(font_bold);
        firstFullCountryTextView.setText(getString(R.string.coin_name));

        staticResultText = (TextView) findViewById(R.id.txt_static_view);
        staticResultText.setTypeface(font_bold);
        mFormulaEditText = (CalculatorEditText) findViewById(R.id.formula);
        mFormulaEditText.setTypeface(font_bold);
        // At start only the static result text shows; the formula field stays hidden.
        mFormulaEditText.setVisibility(View.GONE);
        staticResultText.setVisibility(View.VISIBLE);
        mResultEditText = (CalculatorEditText) findViewById(R.id.result);
        mResultEditText.setTypeface(font_bold);
        padPager = (NineOldViewPager) findViewById(R.id.pad_pager);
        compareTV = (TextView) findViewById(R.id.compareTV);
        compareTV.setTypeface(font_bold);
        compareTV.setText("1 " + getString(R.string.coin_code) + " = " + preference.getCOUNTRY_CURRENT_RATE() + " " + preference.getCOUNTRY());

        secondCountryTextView = (TextView) findViewById(R.id.secondCountryTextView);
        secondCountryTextView.setTypeface(font_bold);
        secondCountryTextView.setText(preference.getCOUNTRY() + "");
        secondFullCountryTextView = (TextView) findViewById(R.id.secondFullCountryTextView);
        secondFullCountryTextView.setTypeface(font_bold);
        secondFullCountryTextView.setText(preference.getCOUNTRY_FULL() + "");


        Finalresult = (TextView) findViewById(R.id.Finalresult);
        Finalresult.setTypeface(font_bold);
        Finalresult.setText(preference.getCOUNTRY_CURRENT_RATE() + "");
        transferButton = (ImageView) findViewById(R.id.img_btn_transfer);
        transferButton.setOnClickListener(this);
        // Same id as padPager, bound a second time as a CalculatorPadViewPager.
        padViewPager = (CalculatorPadViewPager) findViewById(R.id.pad_pager);
        deleteButton = findViewById(R.id.del);
        clearButton = findViewById(R.id.clr);
        tokenizer = new CalculatorExpressionTokenizer(this);
        evaluator = new CalculatorExpressionEvaluator(tokenizer);


        digit0Button = (Button) findViewById(R.id.digit_0);
        digit1Button = (Button) findViewById(R.id.digit_1);
        digit2Button = (Button) findViewById(R.id.digit_2);
        digit3Button = (Button) findViewById(R.id.digit_3);
        digit4Button = (Button) findViewById(R.id.digit_4);
        digit5Button = (Button) findViewById(R.id.digit_5);
        digit6Button = (Button) findViewById(R.id.digit_6);
        digit7Button = (Button) findViewById(R.id.digit_7);
        digit8Button = (Button) findViewById(R.id.digit_8);
        digit9Button = (Button) findViewById(R.id.digit_9);

        divideButton = (Button) findViewById(R.id.op_div);
        multiplyButton = (Button) findViewById(R.id.op_mul);
        subtractButton = (Button) findViewById(R.id.op_sub);
        addButton = (Button) findViewById(R.id.op_add);
    }

    private void addResultWatcher() {
        mResultEditText.addTextChangedListener(new CalculatorResultWatcher(this));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Resets the idle timer first, then stores the state ordinal and the normalized formula so
        // that onCreate can restore it and evaluate it again.
        resetIdleTimer();
        super.onSaveInstanceState(outState);
        outState.putInt(stateKey, state.ordinal());
        outState.putString(expressionKey, tokenizer.getNormalizedExpression(mFormulaEditText.getText().toString()));
    }

    /**
     * Acts only when the state changes. RESULT and ERROR swap the delete key for the clear key;
     * every state except ERROR uses white formula text and green result text.
     */
    public void setState(CalculatorState state) {
        if (this.state != state) {
            this.state = state;
            if (state == CalculatorState.RESULT || state == CalculatorState.ERROR) {
                deleteButton.setVisibility(View.GONE);
                clearButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.GONE);
            }
            if (state == CalculatorState.ERROR) {
                final int errorColor = getResources().getColor(R.color.calculator_error_color);
                mFormulaEditText.setTextColor(errorColor);
                mResultEditText.setTextColor(errorColor);
            } else {
                mFormulaEditText.setTextColor(getResources().getColor(R.color.white));
                mResultEditText.setTextColor(getResources().getColor(R.color.green));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back one pad page at a time; back leaves the screen only from the first page, or
        // when there is no pager.
        if (padPager != null && padPager.getCurrentItem() != 0) {
            resetIdleTimer();
            padPager.setCurrentItem(padPager.getCurrentItem() - 1);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.calculator_in, R.anim.calculator_out);
        }
    }


    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every touch or key event that reaches the activity restarts the subclass's idle timer.
        resetIdleTimer();
    }


    /**
     * Click handler for the pad keys. Delete and clear have their own actions; any other view is
     * cast to Button and its label appended to the formula, so routing a non-Button here throws
     * ClassCastException.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.del:
                deleteLastChar();
                break;
            case R.id.clr:
                clearFormula();
                break;
            default:
                mFormulaEditText.append(((Button) view).getText());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Only the delete key handles a long press, which clears the whole formula; returning
        // false for other views leaves them to the default handling.
        if (view.getId() == R.id.del) {
            clearFormula();
            return true;
        }
        return false;
    }

    @Override
    public void onEvaluate(String expr, String result, int errorResourceId) {
        if (state == CalculatorState.INPUT) {
            try {
                Log.e("Decimal", "result :" + result);
                if (!TextUtils.isEmpty(result)) {
                    // A result containing the Unicode minus sign is shown as it is, because
                    // BigDecimal does not parse that character.
                    if (result.contains("\u2212")) {
                        Log.e("Decimal", "result null");
                        mResultEditText.setText(result);
                    } else {
                        // Other results are rounded up to two decimals: 1.231 becomes 1.24 and 2
                        // becomes 2.00. Text that fails to parse is only printed, and the preview
                        // keeps its previous text.
                        BigDecimal bigDecimalValue = new BigDecimal(result);
                        BigDecimal bigDecimalF = bigDecimalValue.setScale(2, BigDecimal.ROUND_CEILING);
                        Log.e("Decimal", "result BigDecF1:" + bigDecimalF);
                        mResultEditText.setText("" + bigDecimalF);
                    }
                } else {
                    Log.e("Decimal", "result null");
                    mResultEditText.setText(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // No result (an empty formula, a plain number, or one that cannot be evaluated
                // yet) counts as below the limit, so keys turned off by a large preview come back.
                // A U+2212 result makes parsing throw, and the catch then leaves the buttons in
                // their previous enabled state.
                float resultFloat = TextUtils.isEmpty(result) ? 0 : Float.valueOf(result);
                // Example: a result of 1000000000 is 1.0E9, which is not below 9.9E8, so all ten
                // digit keys and the four operators are disabled; a later result of 980000000
                // enables them again.
                if (resultFloat < 9.9E8f) {
                    Log.e("EdittextTyperesult", "Enable");
                    digit0Button.setEnabled(true);
                    digit1Button.setEnabled(true);
                    digit2Button.setEnabled(true);
                    digit3Button.setEnabled(true);
                    digit4Button.setEnabled(true);
                    digit5Button.setEnabled(true);
                    digit6Button.setEnabled(true);
                    digit7Button.setEnabled(true);
                    digit8Button.setEnabled(true);
                    digit9Button.setEnabled(true);
                    divideButton.setEnabled(true);
                    multiplyButton.setEnabled(true);
                    addButton.setEnabled(true);
                    subtractButton.setEnabled(true);
                } else {
                    Log.e("EdittextTyperesult", "Disable");
                    digit0Button.setEnabled(false);
                    digit1Button.setEnabled(false);
                    digit2Button.setEnabled(false);
                    digit3Button.setEnabled(false);
                    digit4Button.setEnabled(false);
                    digit5Button.setEnabled(false);
                    digit6Button.setEnabled(false);
                    digit7Button.setEnabled(false);
                    digit8Button.setEnabled(false);
                    digit9Button.setEnabled(false);
                    divideButton.setEnabled(false);
                    multiplyButton.setEnabled(false);
                    addButton.setEnabled(false);
                    subtractButton.setEnabled(false);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (errorResourceId != INVALID_RES_ID) {
            // An error takes priority over a result; the id is a string resource that is shown in
            // the result field.
            setResultText(errorResourceId);
        } else if (!TextUtils.isEmpty(result)) {
            onResult(result);
        } else if (state == CalculatorState.EVALUATE) {
            // An empty result after evaluation returns to input without showing any result.
            setState(CalculatorState.INPUT);
        }
        mFormulaEditText.requestFocus();
    }

    @Override
    public void onTextSizeChanged(final TextView textView, float newTextSize) {
        try {
            if (state != CalculatorState.INPUT) {
                return;
            }
            float oldTextSize = textView.getTextSize();
            float scale = newTextSize / oldTextSize;
            int paddingEnd = ViewCompat.getPaddingEnd(textView);
            float translationX = (1.0f - scale) * ((textView.getWidth() / 2.0f) - paddingEnd);
            float translationY = (1.0f - scale) * ((textView.getHeight() / 2.0f) - textView.getPaddingBottom());
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(textView, "scaleX", scale, 1.0f),
                    ObjectAnimator.ofFloat(textView, "scaleY", scale, 1.0f),
                    ObjectAnimator.ofFloat(textView, "translationX", translationX, 0.0f),
                    ObjectAnimator.ofFloat(textView, "translationY", translationY, 0.0f)
            );
            animatorSet.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when state is saved, when back moves to an earlier pad page, and on every user
     * interaction.
     */
    abstract void resetIdleTimer();

    /**
     * Receives the non-empty result of an evaluation that ended outside INPUT without an error id.
     */
    abstract void onResult(String result);

    /**
     * Moving to EVALUATE before calling evaluate makes the callback take the settling branch of
     * onEvaluate instead of the preview branch; outside INPUT the call is ignored, so a repeated
     * request does nothing.
     */
    private void startEvaluation() {
        if (state == CalculatorState.INPUT) {
            setState(CalculatorState.EVALUATE);
            evaluator.evaluate(mFormulaEditText.getText(), this);
        }
    }

    /**
     * Removes only the last character; an empty formula is left as it is.
     */
    private void deleteLastChar() {
        Editable expr = mFormulaEditText.getEditableText();
        int formulaLength = expr.length();
        if (formulaLength > 0) {
            expr.delete(formulaLength - 1, formulaLength);
        }
    }

    /**
     * An empty formula skips the animation. Otherwise the reveal starts from whichever of the
     * clear and delete keys is on screen, with a listener bound to this activity.
     */
    private void clearFormula() {
        if (!TextUtils.isEmpty(mFormulaEditText.getText())) {
            View clearScreenAnimationFrom = clearButton.getVisibility() == View.VISIBLE ? clearButton : deleteButton;
            reveal(clearScreenAnimationFrom, R.color.calculator_accent_color, new CalculatorClearAnimationListener(this));
        }
    }

    /**
     * In states other than EVALUATE only the text changes, and the state and colours stay as they
     * are.
     */
    private void setResultText(int id) {
        // An error met on evaluate puts the calculator in the error state, which colours it.
        if (state == CalculatorState.EVALUATE) {
            setState(CalculatorState.ERROR);
        }
        mResultEditText.setText(id);
    }

    /**
     * Supplied by subclasses: animates from sourceView with the given colour resource and reports
     * progress to the listener.
     */
    abstract void reveal(View sourceView, int backgroundColorRes, AnimatorListenerWrapper listener);


    @Override
    protected void onResume() {
        super.onResume();
        // Reports to MyApplication that this screen is in front; onPause reports when it leaves.
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static views are let go with this screen, unless a newer calculator already holds
        // them.
        if (Finalresult != null && Finalresult.getContext() == this) {
            Finalresult = null;
            compareTV = null;
        }
    }

}
