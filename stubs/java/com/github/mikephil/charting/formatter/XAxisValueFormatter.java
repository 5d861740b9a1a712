package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's XAxisValueFormatter: turns an x label of the chart data into the
 * text drawn on the x axis.
 */
public interface XAxisValueFormatter {
    String getXValue(String original, int index, ViewPortHandler viewPortHandler);
}
