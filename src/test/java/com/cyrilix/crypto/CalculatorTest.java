/*
 * Exercises the currency calculator screens through their own keys. Some tests reach CalculatorL
 * from a signed-in dashboard, with the rate the dashboard stored. Others launch a calculator class
 * directly, with RATE stored. Taps go through type, which finds each key by its label and idles
 * the main looper, while Enter and Back go through dispatched key events. Results are read from
 * the formula and result fields and from the static Finalresult and compareTV views, and converted
 * recomputes each expected amount in BigDecimal, so conversions are compared digit for digit.
 */
package com.cyrilix.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrilix.crypto.calculator.Calculator;
import com.cyrilix.crypto.calculator.Calculator.CalculatorState;
import com.cyrilix.crypto.calculator.CalculatorGB;
import com.cyrilix.crypto.calculator.CalculatorL;
import com.cyrilix.crypto.calculator.NineOldViewPager;
import com.cyrilix.crypto.calculator.RevealColorView;
import com.cyrilix.crypto.util.SharedPreference;
import com.price.btg.R;

import java.math.BigDecimal;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class CalculatorTest extends AppTestBase {

    /**
     * Rate stored for the directly launched calculators, with the 8 decimal places that converted
     * also produces.
     */
    private static final String RATE = "24.61000000";

    @Test
    public void keypadConvertsANumberAtOnceAndAnExpressionThroughItsResult() throws Exception {
        Calculator calculator = fromDashboard("issue6-keypad");
        assertEquals(CalculatorL.class, calculator.getClass());
        BigDecimal rate = new BigDecimal(new SharedPreference(calculator).getCOUNTRY_CURRENT_RATE());
        // With nothing typed, the converted amount is the rate itself, as for one unit.
        assertEquals(rate.toPlainString(), Calculator.Finalresult.getText().toString());

        // The second point is dropped, so "12..5" becomes "12.5"; a single number converts without
        // Enter.
        type(calculator, "12..5");
        assertEquals("12.5", calculator.mFormulaEditText.getText().toString());
        assertEquals(converted("12.5", rate), Calculator.Finalresult.getText().toString());

        type(calculator, "×2+3×2");
        assertEquals("12.5×2+3×2", calculator.mFormulaEditText.getText().toString());
        // 12.5×2+3×2 is 25+6 = 31, previewed to two places; the conversion uses that result, not
        // the last number typed.
        assertEquals("31.00", calculator.mResultEditText.getText().toString());
        assertEquals(converted("31", rate), Calculator.Finalresult.getText().toString());
    }

    @Test
    public void aRateWithNoExactBinaryFormConvertsExactly() throws Exception {
        // 1.1 has no exact double; 3 × 1.1 in double is 3.3000000000000003, which rounding up to 8
        // places would show as 3.30000001, so 3.30000000 is expected only from an exact product.
        signedIn("issue12-rate", "ISSUE12").setCOUNTRY_CURRENT_RATE("1.10000000");
        Calculator calculator = Robolectric.buildActivity(CalculatorL.class,
                new Intent(RuntimeEnvironment.getApplication(), CalculatorL.class)).setup().get();
        type(calculator, "3");
        assertEquals("3.30000000", Calculator.Finalresult.getText().toString());
    }

    @Test
    public void enterMovesTheResultIntoTheFormulaDeleteAndClearWipeIt() throws Exception {
        Calculator calculator = fromDashboard("issue6-enter");
        type(calculator, "12+3×");
        // Delete removes the trailing ×, leaving 12+3, so the next keys build 12+3×2, which
        // evaluates to 18.
        calculator.findViewById(R.id.del).performClick();
        type(calculator, "×2");
        assertEquals("12+3×2", calculator.mFormulaEditText.getText().toString());

        enter(calculator);
        // RESULT is reached only after the result animation, hence the wait.
        assertTrue(waitFor(() -> Calculator.getState(calculator) == CalculatorState.RESULT));
        assertEquals("18", calculator.mFormulaEditText.getText().toString());
        // In RESULT the clear key replaces delete; typing an operator continues from the result
        // and brings delete back.
        assertEquals(View.VISIBLE, calculator.findViewById(R.id.clr).getVisibility());
        assertEquals(View.GONE, calculator.findViewById(R.id.del).getVisibility());

        type(calculator, "+2");
        assertEquals("18+2", calculator.mFormulaEditText.getText().toString());
        assertEquals(View.VISIBLE, calculator.findViewById(R.id.del).getVisibility());
        // A long press on delete clears the whole formula through an animation, so the test waits
        // for the empty text; the hint view then shows again.
        calculator.findViewById(R.id.del).performLongClick();
        assertTrue(waitFor(() -> calculator.mFormulaEditText.length() == 0));
        assertEquals(View.VISIBLE, calculator.findViewById(R.id.txt_static_view).getVisibility());

        type(calculator, "5×4");
        enter(calculator);
        // A touch ends the running animation at once.
        calculator.onUserInteraction();
        // Nothing is looped after the touch, so RESULT and 20, from 5×4, must already be in place.
        assertEquals(CalculatorState.RESULT, Calculator.getState(calculator));
        assertEquals("20", calculator.mFormulaEditText.getText().toString());
        calculator.findViewById(R.id.clr).performClick();
        assertTrue(waitFor(() -> calculator.mFormulaEditText.length() == 0));
    }

    @Test
    public void swapExchangesTheCurrenciesAndSwappingBackRestoresThem() throws Exception {
        Calculator calculator = fromDashboard("issue6-swap");
        BigDecimal rate = new BigDecimal(new SharedPreference(calculator).getCOUNTRY_CURRENT_RATE());
        type(calculator, "12");

        calculator.findViewById(R.id.img_btn_transfer).performClick();
        assertEquals(" | USD | US Dollar | BTG | Bitcoin Gold", labels(calculator));
        // The inverse is 1 ÷ rate rounded up to 8 places; at 24.61 it would be 0.04063389.
        BigDecimal inverse = BigDecimal.ONE.divide(rate, 8, BigDecimal.ROUND_CEILING);
        assertEquals("1 USD = " + inverse + " BTG", Calculator.compareTV.getText().toString());
        // Swapping with 12 entered converts 12 the other way, 12 ÷ rate, compared as a double
        // within 1e-6.
        assertEquals(12 / rate.doubleValue(), amount(), 1e-6);
        type(calculator, "0");
        // Further typing converts by multiplying with the rounded inverse: 120 × inverse, rounded
        // up to 8 places.
        assertEquals(converted("120", inverse), Calculator.Finalresult.getText().toString());

        calculator.findViewById(R.id.img_btn_transfer).performClick();
        assertEquals(" | BTG | Bitcoin Gold | USD | US Dollar", labels(calculator));
        assertEquals("1 BTG = " + rate + " USD", Calculator.compareTV.getText().toString());
        // The tolerance is relative, 1e-6 of the expected amount.
        assertEquals(120 * rate.doubleValue(), amount(), 1e-6 * 120 * rate.doubleValue());
    }

    @Test
    public void backTurnsThePadBackAPageThenLeaves() throws Exception {
        Calculator calculator = fromDashboard("issue6-back");
        NineOldViewPager pad = calculator.findViewById(R.id.pad_pager);
        View numbers = pad.getChildAt(0);
        View operators = pad.getChildAt(1);
        // The operator page sits just right of the first page and is 7/9 of the pad wide: with a
        // 900 px pad its left is 900 and its width 700.
        assertEquals(pad.getWidth(), operators.getLeft());
        assertEquals((int) (pad.getWidth() * 7 / 9f), operators.getWidth());

        swipe(pad);
        // Turning to page 1 scrolls by the operator page's width, not the pad's, e.g. 700 of 900.
        assertTrue(waitFor(() -> pad.getScrollX() == operators.getWidth()));
        assertEquals(1, pad.getCurrentItem());
        // The operators slide over the numbers, which stay in place and fade.
        assertEquals(pad.getScrollX(), numbers.getTranslationX(), 0);
        assertTrue(numbers.getAlpha() < 0.5f);
        // Only the keys on the page in view are enabled: on page 1 digits and delete are off and
        // operators on, and after going back it is the reverse.
        assertFalse(calculator.findViewById(R.id.digit_1).isEnabled());
        assertFalse(calculator.findViewById(R.id.del).isEnabled());
        assertTrue(calculator.findViewById(R.id.op_add).isEnabled());
        // Accessibility services hear which of the two pages a scroll reached.
        AccessibilityEvent scrolled = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_SCROLLED);
        pad.onInitializeAccessibilityEvent(scrolled);
        assertTrue(scrolled.isScrollable());
        // The pager reports two pages and that the scroll reached index 1.
        assertEquals(2, scrolled.getItemCount());
        assertEquals(1, scrolled.getToIndex());

        // The first Back turns the pad to page 0 and keeps the activity; only the second finishes
        // it.
        back(calculator);
        assertTrue(waitFor(() -> pad.getScrollX() == 0));
        assertEquals(0, pad.getCurrentItem());
        assertEquals(1f, numbers.getAlpha(), 0);
        assertTrue(calculator.findViewById(R.id.digit_1).isEnabled());
        assertFalse(calculator.findViewById(R.id.op_add).isEnabled());
        assertFalse(calculator.isFinishing());

        back(calculator);
        assertTrue(calculator.isFinishing());
    }

    @Test
    public void calculatorGBEvaluatesAndClearsBehindItsReveal() throws Exception {
        Calculator calculator = launched(CalculatorGB.class).get();
        // Division comes first: 12 − 1.5 = 10.5, previewed as 10.50; after Enter the formula holds
        // 10.5 without trailing zeros.
        type(calculator, "12−3÷2");
        assertEquals("10.50", calculator.mResultEditText.getText().toString());
        enter(calculator);
        assertTrue(waitFor(() -> Calculator.getState(calculator) == CalculatorState.RESULT));
        assertEquals("10.5", calculator.mFormulaEditText.getText().toString());

        ViewGroup decor = (ViewGroup) calculator.getWindow().getDecorView();
        // The reveal is expected as the decor view's last child, drawn over everything else.
        View reveal = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(RevealColorView.class, reveal.getClass());
        calculator.findViewById(R.id.clr).performClick();
        // Clear makes the reveal fully opaque and empties the formula at once; the reveal then
        // fades to 0 as the looper runs.
        assertEquals(1f, reveal.getAlpha(), 0);
        assertEquals(0, calculator.mFormulaEditText.length());
        assertTrue(waitFor(() -> reveal.getAlpha() == 0));

        calculator.findViewById(R.id.img_btn_back).performClick();
        assertTrue(calculator.isFinishing());
    }

    @Test
    public void anErrorOnEnterShowsInTheErrorStateAndNothingToEvaluateGoesBackToInput() throws Exception {
        Calculator calculator = launched(CalculatorL.class).get();
        type(calculator, "5÷0");
        // While typing, the last number stands in for the formula that cannot be evaluated.
        assertEquals("5.00", calculator.mResultEditText.getText().toString());

        // Enter on a formula that can't be evaluated moves to ERROR at once, shows the common
        // error message and colours the formula.
        enter(calculator);
        assertEquals(CalculatorState.ERROR, Calculator.getState(calculator));
        assertEquals(calculator.getString(R.string.common_err_msg), calculator.mResultEditText.getText().toString());
        int errorColor = calculator.getResources().getColor(R.color.calculator_error_color);
        assertEquals(errorColor, calculator.mFormulaEditText.getCurrentTextColor());
        assertEquals(View.VISIBLE, calculator.findViewById(R.id.clr).getVisibility());

        // In ERROR a typed digit joins the formula, 5÷02, and the state returns to INPUT: it
        // evaluates as 5÷2 = 2.50 and the formula turns white again.
        type(calculator, "2");
        assertEquals(CalculatorState.INPUT, Calculator.getState(calculator));
        assertEquals("2.50", calculator.mResultEditText.getText().toString());
        assertEquals(calculator.getResources().getColor(R.color.white), calculator.mFormulaEditText.getCurrentTextColor());

        calculator.findViewById(R.id.del).performLongClick();
        waitFor(() -> calculator.mFormulaEditText.length() == 0);
        type(calculator, "12+");
        // An incomplete formula such as 12+ leaves Enter without effect: the state stays INPUT and
        // delete stays shown.
        enter(calculator);
        assertEquals(CalculatorState.INPUT, Calculator.getState(calculator));
        assertEquals("12+", calculator.mFormulaEditText.getText().toString());
        assertEquals(View.VISIBLE, calculator.findViewById(R.id.del).getVisibility());
    }

    @Test
    public void keysTurnOffPast990Million() throws Exception {
        Calculator calculator = launched(CalculatorL.class).get();
        // Reaching 990000000 turns off all 14 digit and operator keys; the conversion still shows,
        // e.g. 990000000 × 24.61 = 24363900000.00000000.
        type(calculator, "990000000");
        assertEquals(0, keysOn(calculator));
        assertEquals(converted("990000000", new BigDecimal(RATE)), Calculator.Finalresult.getText().toString());
        calculator.findViewById(R.id.del).performClick();
        assertEquals(KEYS.length, keysOn(calculator));
        // An expression is held to the same cap through its result.
        type(calculator, "×10");
        // 99000000×10 is 990000000 again, so the result preview hits the same cap.
        assertEquals("990000000.00", calculator.mResultEditText.getText().toString());
        assertEquals(0, keysOn(calculator));
    }

    @Test
    public void keysComeBackWhenThePreviewHasNoNumberLeft() throws Exception {
        Calculator calculator = launched(CalculatorL.class).get();
        // 99 ÷ 0.0000001 = 990000000, so the keys turn off although no typed number is that large.
        type(calculator, "99÷0.0000001");
        assertEquals(0, keysOn(calculator));
        // Now a division by zero until another digit is typed.
        calculator.findViewById(R.id.del).performClick();
        assertEquals(KEYS.length, keysOn(calculator));
        type(calculator, "1");
        assertEquals(0, keysOn(calculator));
        calculator.findViewById(R.id.del).performLongClick();
        assertTrue(waitFor(() -> calculator.mFormulaEditText.length() == 0));
        // With the formula cleared there is nothing to evaluate, so the keys turn back on.
        assertEquals(KEYS.length, keysOn(calculator));
    }

    @Test
    public void swapOfNoAmountZeroOrAResultThatIsNoNumber() throws Exception {
        Calculator calculator = launched(CalculatorL.class).get();
        calculator.findViewById(R.id.img_btn_transfer).performClick();
        // With nothing typed, a swap converts one unit the other way: 1 ÷ 24.61 ≈ 0.0406339.
        assertEquals(1 / Double.parseDouble(RATE), amount(), 1e-6);
        calculator.findViewById(R.id.img_btn_transfer).performClick();

        type(calculator, "0");
        calculator.findViewById(R.id.img_btn_transfer).performClick();
        assertEquals("0.00", Calculator.Finalresult.getText().toString());
        assertEquals(" | USD | US Dollar | BTG | Bitcoin Gold", labels(calculator));
        calculator.findViewById(R.id.img_btn_transfer).performClick();

        calculator.findViewById(R.id.del).performClick();
        type(calculator, "3−5");
        assertEquals("−2", calculator.mResultEditText.getText().toString());
        String amount = Calculator.Finalresult.getText().toString();
        // With a result of −2, this fourth swap changes nothing: labels, amount and rate line stay
        // as before the tap.
        calculator.findViewById(R.id.img_btn_transfer).performClick();
        assertEquals(" | BTG | Bitcoin Gold | USD | US Dollar", labels(calculator));
        assertEquals(amount, Calculator.Finalresult.getText().toString());
        assertEquals("1 BTG = " + RATE + " USD", Calculator.compareTV.getText().toString());
    }

    @Test
    public void aRestartKeepsTheFormulaAndThePadPage() throws Exception {
        ActivityController<? extends Calculator> controller = launched(CalculatorL.class);
        type(controller.get(), "12+");
        NineOldViewPager pad = controller.get().findViewById(R.id.pad_pager);
        swipe(pad);
        assertTrue(waitFor(() -> pad.getScrollX() == pad.getChildAt(1).getWidth()));

        // recreate destroys and rebuilds the activity through saved state, so the formula, the pad
        // page and the disabled digits must come back.
        Calculator calculator = controller.recreate().get();
        assertEquals("12+", calculator.mFormulaEditText.getText().toString());
        assertEquals(1, ((NineOldViewPager) calculator.findViewById(R.id.pad_pager)).getCurrentItem());
        assertFalse(calculator.findViewById(R.id.digit_1).isEnabled());
    }

    /** Signed in, from the dashboard once it has stored the rate, the calculator icon: the calculator it opens. */
    private static Calculator fromDashboard(String deviceId) throws Exception {
        // The device id makes a separate user on the shared test server, so one test's sign-in
        // doesn't carry over to another.
        JSONObject user = newUser(deviceId);
        SharedPreference preference = signedIn(user.getString("user_id"), user.getString("membership_code"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Activity dashboard = next(splash);
        // The calculator reads the stored rate, so the rate must be in place before the icon is
        // tapped.
        assertTrue(waitFor(() -> preference.getCOUNTRY_CURRENT_RATE().length() > 0));
        dashboard.findViewById(R.id.img_btn_calcaulator).performClick();
        // The icon opens an activity that finishes itself after starting the calculator, which is
        // therefore one more step away.
        Activity forwarder = next(dashboard);
        assertTrue(forwarder.isFinishing());
        return (Calculator) next(forwarder);
    }

    /** The calculator started with the Intent CalculatorLibActivity builds, the rate stored as the dashboard stores it. */
    private static <T extends Calculator> ActivityController<T> launched(Class<T> type) {
        signedIn("issue6-user", "ISSUE6").setCOUNTRY_CURRENT_RATE(RATE);
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup();
    }

    /** Taps the pad's keys whose labels spell the text, e.g. "12+3×2". */
    private static void type(Calculator calculator, String keys) {
        for (char key : keys.toCharArray()) {
            // Each character must match a key's label exactly, so formulas use the pad's own ×, −
            // and ÷ signs.
            key(calculator.findViewById(R.id.pad_pager), String.valueOf(key)).performClick();
        }
        // Idling runs the work the clicks posted, so the fields are current when type returns;
        // longer animations still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View key(View view, String label) {
        if (view instanceof TextView) {
            // A non-matching TextView ends that branch; groups are searched depth first, and the
            // first match wins.
            return label.contentEquals(((TextView) view).getText()) ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = key(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void enter(Calculator calculator) {
        calculator.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        calculator.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static void back(Calculator calculator) {
        calculator.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        calculator.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** A finger dragged from the pad's right edge to its left, as a user turns to the next page. */
    private static void swipe(View pad) {
        long time = SystemClock.uptimeMillis();
        float y = pad.getHeight() / 2f;
        // With a 1000 px pad the finger starts at 900, moves 100 px every 10 ms over 8 moves down
        // to 100, and lifts at 90 ms.
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, pad.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, pad.getWidth() * (0.9f - i * 0.1f), y, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 90, MotionEvent.ACTION_UP, pad.getWidth() * 0.1f, y, 0));
    }

    private static String labels(Calculator calculator) {
        // texts skips hidden views and puts " | " before each text, giving e.g. " | BTG | Bitcoin
        // Gold | USD | US Dollar".
        return texts(calculator.findViewById(R.id.firstCountryTextView)) + texts(calculator.findViewById(R.id.firstFullCountryTextView))
                + texts(calculator.findViewById(R.id.secondCountryTextView)) + texts(calculator.findViewById(R.id.secondFullCountryTextView));
    }

    /**
     * Ten digit keys and four operators, 14 in all.
     */
    private static final int[] KEYS = {R.id.digit_0, R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4, R.id.digit_5,
            R.id.digit_6, R.id.digit_7, R.id.digit_8, R.id.digit_9, R.id.op_div, R.id.op_mul, R.id.op_sub, R.id.op_add};

    /** How many of the digit and operator keys are on. */
    private static int keysOn(Calculator calculator) {
        int on = 0;
        for (int id : KEYS) {
            on += calculator.findViewById(id).isEnabled() ? 1 : 0;
        }
        return on;
    }

    private static double amount() {
        // Parses the shown amount as a double; text that is no number throws
        // NumberFormatException.
        return Double.parseDouble(Calculator.Finalresult.getText().toString());
    }

    private static String converted(String amount, BigDecimal rate) {
        // Multiplies exactly and rounds up to 8 places, e.g. 12.5 at 24.61 gives 307.625, shown as
        // 307.62500000.
        return new BigDecimal(amount).multiply(rate).setScale(8, BigDecimal.ROUND_CEILING).toPlainString();
    }
}
