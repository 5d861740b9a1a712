package com.cyrilix.crypto.calculator;

import android.content.Context;

/**
 * Translates between the keypad's symbols shown in the editors (× ÷ −) and the plain operators
 * the evaluator reads (* / -). Digits, the point and + are the same on both sides.
 */
public class CalculatorExpressionTokenizer {
    private static final String[][] REPLACEMENTS = {{"*", "\u00d7"}, {"/", "\u00f7"}, {"-", "\u2212"}};

    public CalculatorExpressionTokenizer(Context context) {
    }

    public String getNormalizedExpression(String expr) {
        for (String[] replacement : REPLACEMENTS) {
            expr = expr.replace(replacement[1], replacement[0]);
        }
        return expr;
    }

    public String getLocalizedExpression(String expr) {
        for (String[] replacement : REPLACEMENTS) {
            expr = expr.replace(replacement[0], replacement[1]);
        }
        return expr;
    }
}
