package com.cyrilix.crypto.calculator;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

/**
 * The formula's text. Keys are appended at its end: the first key after a result starts a new
 * formula, an operator replaces the operator before it and only − may lead, and a number takes
 * one point. Other edits (delete, clear) are taken as they are.
 */
public class CalculatorExpressionBuilder extends SpannableStringBuilder {
    private final CalculatorExpressionTokenizer tokenizer;
    private boolean isEdited;

    public CalculatorExpressionBuilder(CharSequence text, CalculatorExpressionTokenizer tokenizer, boolean isEdited) {
        super(text);
        this.tokenizer = tokenizer;
        this.isEdited = isEdited;
    }

    @Override
    public SpannableStringBuilder replace(int start, int end, CharSequence tb, int tbstart, int tbend) {
        if (start != length() || end != length()) {
            isEdited = true;
            return super.replace(start, end, tb, tbstart, tbend);
        }
        String appendExpr = tokenizer.getNormalizedExpression(tb.subSequence(tbstart, tbend).toString());
        String expr = tokenizer.getNormalizedExpression(toString());
        if (appendExpr.equals(".")) {
            int index = expr.lastIndexOf('.');
            if (index != -1 && TextUtils.isDigitsOnly(expr.substring(index + 1))) {
                appendExpr = "";
            }
        } else if (appendExpr.length() == 1 && "+-*/".indexOf(appendExpr.charAt(0)) != -1) {
            // An operator goes on from the result instead of starting a new formula.
            isEdited = true;
            int opStart = start;
            while (opStart > 0 && "+-*/".indexOf(expr.charAt(opStart - 1)) != -1) {
                opStart--;
            }
            if (opStart == 0 && appendExpr.charAt(0) != '-') {
                appendExpr = "";
            } else {
                start = opStart;
            }
        }
        if (!isEdited && appendExpr.length() > 0) {
            start = 0;
            isEdited = true;
        }
        appendExpr = tokenizer.getLocalizedExpression(appendExpr);
        return super.replace(start, end, appendExpr, 0, appendExpr.length());
    }
}
