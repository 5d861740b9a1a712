package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * Stand-in for MPAndroidChart's YAxis: a left or right value axis and the formatter of its labels.
 */
public class YAxis extends AxisBase {
    private YAxisValueFormatter valueFormatter;

    public YAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
