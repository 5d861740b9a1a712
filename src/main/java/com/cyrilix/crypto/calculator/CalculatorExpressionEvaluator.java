package com.cyrilix.crypto.calculator;

import com.price.btg.R;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Evaluates the formula with the usual precedence (× and ÷ before + and −, a leading − negates).
 * An empty formula or a plain number gives no result; a formula that cannot be read, or a
 * division by zero, gives an error resource instead.
 */
public class CalculatorExpressionEvaluator {
    private final CalculatorExpressionTokenizer tokenizer;
    private String text;
    private int pos;

    public CalculatorExpressionEvaluator(CalculatorExpressionTokenizer tokenizer) {
        this.tokenizer = tokenizer;
    }

    public interface EvaluateCallback {
        void onEvaluate(String expr, String result, int errorResourceId);
    }

    public void evaluate(CharSequence expr, EvaluateCallback callback) {
        String normalized = tokenizer.getNormalizedExpression(expr.toString());
        // Trailing operators are dropped, so "12+" reads as 12 while the user is typing.
        while (normalized.length() > 0 && "+-*/".indexOf(normalized.charAt(normalized.length() - 1)) != -1) {
            normalized = normalized.substring(0, normalized.length() - 1);
        }
        try {
            if (normalized.length() == 0 || new BigDecimal(normalized) != null) {
                callback.onEvaluate(normalized, null, Calculator.INVALID_RES_ID);
                return;
            }
        } catch (NumberFormatException e) {
            // not a plain number: it is parsed below
        }
        try {
            text = normalized;
            pos = 0;
            BigDecimal result = parseSum();
            if (pos != text.length()) {
                throw new NumberFormatException(text);
            }
            callback.onEvaluate(normalized, tokenizer.getLocalizedExpression(result.stripTrailingZeros().toPlainString()), Calculator.INVALID_RES_ID);
        } catch (ArithmeticException | NumberFormatException e) {
            callback.onEvaluate(normalized, null, R.string.common_err_msg);
        }
    }

    /**
     * sum := product (('+' | '-') product)*
     */
    private BigDecimal parseSum() {
        BigDecimal value = parseProduct();
        while (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-')) {
            char op = text.charAt(pos++);
            BigDecimal right = parseProduct();
            value = op == '+' ? value.add(right) : value.subtract(right);
        }
        return value;
    }

    /**
     * product := factor (('*' | '/') factor)*
     */
    private BigDecimal parseProduct() {
        BigDecimal value = parseFactor();
        while (pos < text.length() && (text.charAt(pos) == '*' || text.charAt(pos) == '/')) {
            char op = text.charAt(pos++);
            BigDecimal right = parseFactor();
            value = op == '*' ? value.multiply(right, MathContext.DECIMAL64) : value.divide(right, MathContext.DECIMAL64);
        }
        return value;
    }

    /**
     * factor := '-' factor | number; an empty or malformed number throws NumberFormatException.
     */
    private BigDecimal parseFactor() {
        if (pos < text.length() && text.charAt(pos) == '-') {
            pos++;
            return parseFactor().negate();
        }
        int start = pos;
        while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
            pos++;
        }
        return new BigDecimal(text.substring(start, pos));
    }
}
