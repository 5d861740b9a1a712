package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Stand-in for MPAndroidChart's ViewPortHandler: the area of a LineChart the data is drawn in,
 * handed to the axis value formatters.
 */
public class ViewPortHandler {
    private final RectF content = new RectF();

    public void setContent(float left, float top, float right, float bottom) {
        content.set(left, top, right, bottom);
    }

    public RectF getContentRect() {
        return content;
    }
}
