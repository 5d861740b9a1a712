package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;

/**
 * Stand-in for MPAndroidChart's XAxis: where the x labels go, and the formatter that makes them.
 */
public class XAxis extends AxisBase {
    /**
     * This stub has only two positions, while the library's enum also has BOTH_SIDED, TOP_INSIDE
     * and BOTTOM_INSIDE.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private boolean avoidFirstLastClipping;
    private XAxisValueFormatter valueFormatter;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition pos) {
        position = pos;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return avoidFirstLastClipping;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }

    public XAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(XAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
