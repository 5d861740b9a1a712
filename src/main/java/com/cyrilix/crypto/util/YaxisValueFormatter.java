package com.cyrilix.crypto.util;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Labels the chart's y axis as a dollar price with at most two decimals, e.g. 412.5 as "$412.5".
 */
public class YaxisValueFormatter implements YAxisValueFormatter {
    private final DecimalFormat format = new DecimalFormat("##.##");

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return "$" + format.format(value);
    }
}
