package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

/**
 * Stand-in for MPAndroidChart's YAxisValueFormatter: turns a value into the text drawn on a y
 * axis.
 */
public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
