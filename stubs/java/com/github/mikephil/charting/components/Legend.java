package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend: only keeps whether it is enabled (this LineChart draws no
 * legend).
 */
public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
