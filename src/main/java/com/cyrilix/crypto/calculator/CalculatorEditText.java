/*
 * Keeps the text within the view's width by shrinking its size. Each text change and each size
 * change measures the text at the layout's size and, if it overflows, scales the size down in
 * proportion, but never below half.
 */
package com.cyrilix.crypto.calculator;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

/**
 * An editor whose text shrinks to fit its width, down to half of the size set in the layout.
 * The listener hears of a new size before it is applied.
 */
public class CalculatorEditText extends EditText {
    /**
     * Read after super() has applied the layout's attributes, so it is the largest size this view
     * will use.
     */
    private final float maximumTextSize;
    private OnTextSizeChangeListener onTextSizeChangeListener;

    public interface OnTextSizeChangeListener {
        void onTextSizeChanged(TextView textView, float newTextSize);
    }

    public CalculatorEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CalculatorEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maximumTextSize = getTextSize();
    }

    public void setOnTextSizeChangeListener(OnTextSizeChangeListener listener) {
        onTextSizeChangeListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        setVariableTextSize(text.toString());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setVariableTextSize(getText().toString());
    }

    private void setVariableTextSize(String text) {
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Nothing to fit before the first layout.
        if (availableWidth <= 0) {
            return;
        }
        // Measured on a copy, so setting the largest size here leaves the view's own paint alone.
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(maximumTextSize);
        float textWidth = paint.measureText(text);
        // With a 60 px maximum and 300 px of room, text measuring 400 px gets 60 × 300 / 400 = 45
        // px; text measuring 800 px would get 22.5 px and is raised to the 30 px floor.
        float newTextSize = textWidth <= availableWidth ? maximumTextSize
                : Math.max(maximumTextSize * availableWidth / textWidth, maximumTextSize / 2.0f);
        if (newTextSize != getTextSize()) {
            if (onTextSizeChangeListener != null) {
                // Called before setTextSize, so the listener can still read the old size from the
                // view.
                onTextSizeChangeListener.onTextSizeChanged(this, newTextSize);
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
        }
    }
}
