package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet: the entries of one line and how it is drawn. The
 * LineChart uses the colour, line width and highlight settings; the other setters just store.
 */
public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private float lineWidth = 1f;
    private int highLightColor = Color.rgb(255, 187, 115);
    private float highlightLineWidth = 0.5f;
    private boolean drawVerticalHighlight = true;
    private boolean drawHorizontalHighlight = true;
    private boolean drawFilled;
    private boolean drawCircles = true;
    private boolean drawValues = true;
    private boolean drawCubic;
    private float circleRadius = 4f;
    private Drawable fillDrawable;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * The width is stored as given and drawn as pixels, while the library clamps it to 0.2 through
     * 10 and converts it from dp.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    @Override
    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    /**
     * The width is stored as raw pixels, while the library converts it from dp.
     */
    public void setHighlightLineWidth(float width) {
        highlightLineWidth = width;
    }

    @Override
    public boolean isVerticalHighlightIndicatorEnabled() {
        return drawVerticalHighlight;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        drawVerticalHighlight = enabled;
    }

    @Override
    public boolean isHorizontalHighlightIndicatorEnabled() {
        return drawHorizontalHighlight;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlight = enabled;
    }

    /** Turns both highlight lines on or off. */
    public void setDrawHighlightIndicators(boolean enabled) {
        drawVerticalHighlight = enabled;
        drawHorizontalHighlight = enabled;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setDrawCircles(boolean circles) {
        drawCircles = circles;
    }

    public void setDrawValues(boolean values) {
        drawValues = values;
    }

    public void setDrawCubic(boolean cubic) {
        drawCubic = cubic;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }
}
